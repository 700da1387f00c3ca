/*
 * Holds the details of one bet order as Gson builds it from JSON, and lets that object travel in a
 * Bundle or Intent as a Parcelable. The Parcel constructor and writeToParcel share one field
 * order, and only the ints, strings, string lists and subTotal are written. betDetails, remark and
 * game are not carried across a Parcel, so an object rebuilt by createFromParcel has them null.
 * toString lists every field for logging, nested entries included.
 */
package com.ralmetec.model.orderdetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BetDetailsResponse implements Parcelable {

    @SerializedName("orderId")
    private int orderId;
    @SerializedName("betId")
    private int betId;
    @SerializedName("number")
    private String number;
    /**
     * Not written to the Parcel, so after unparceling this is null even if the source object had
     * entries.
     */
    @SerializedName("betDetails")
    private List<BetDetail> betDetails = null;
    @SerializedName("betWeek")
    private int betWeek;
    @SerializedName("dates")
    private List<String> dates = null;
    @SerializedName("counters")
    private List<String> counters = null;
    @SerializedName("mode")
    private String mode;
    @SerializedName("operation")
    private String operation;
    /**
     * As an Object, Gson fills this with its own generic form of the JSON value, for example a
     * String, a Double or a map, rather than a model class.
     */
    @SerializedName("remark")
    private Object remark;
    @SerializedName("game")
    private Object game;
    @SerializedName("subTotal")
    private double subTotal;

    /**
     * Reads in the same sequence writeToParcel writes: orderId, betId, number, betWeek, dates,
     * counters, mode, operation, subTotal; createStringArrayList returns null where
     * writeStringList was given a null list.
     */
    protected BetDetailsResponse(Parcel in) {
        orderId = in.readInt();
        betId = in.readInt();
        number = in.readString();
        betWeek = in.readInt();
        dates = in.createStringArrayList();
        counters = in.createStringArrayList();
        mode = in.readString();
        operation = in.readString();
        subTotal = in.readDouble();
    }

    public static final Creator<BetDetailsResponse> CREATOR = new Creator<BetDetailsResponse>() {
        @Override
        public BetDetailsResponse createFromParcel(Parcel in) {
            return new BetDetailsResponse(in);
        }

        @Override
        public BetDetailsResponse[] newArray(int size) {
            return new BetDetailsResponse[size];
        }
    };

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getBetId() {
        return betId;
    }

    public void setBetId(int betId) {
        this.betId = betId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<BetDetail> getBetDetails() {
        return betDetails;
    }

    public void setBetDetails(List<BetDetail> betDetails) {
        this.betDetails = betDetails;
    }

    public int getBetWeek() {
        return betWeek;
    }

    public void setBetWeek(int betWeek) {
        this.betWeek = betWeek;
    }

    public List<String> getDates() {
        return dates;
    }

    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    public List<String> getCounters() {
        return counters;
    }

    public void setCounters(List<String> counters) {
        this.counters = counters;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public Object getGame() {
        return game;
    }

    public void setGame(Object game) {
        this.game = game;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(double subTotal) {
        this.subTotal = subTotal;
    }

    /**
     * Concatenates every field, so betDetails expands through each element's own toString, and a
     * null list or string prints as the word null.
     */
    @Override
    public String toString() {
        return "BetDetailsResponse{" +
                "orderId=" + orderId +
                ", betId=" + betId +
                ", number='" + number + '\'' +
                ", betDetails=" + betDetails +
                ", betWeek=" + betWeek +
                ", dates=" + dates +
                ", counters=" + counters +
                ", mode='" + mode + '\'' +
                ", operation='" + operation + '\'' +
                ", remark=" + remark +
                ", game=" + game +
                ", subTotal=" + subTotal +
                '}';
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderId);
        dest.writeInt(betId);
        dest.writeString(number);
        dest.writeInt(betWeek);
        dest.writeStringList(dates);
        dest.writeStringList(counters);
        dest.writeString(mode);
        dest.writeString(operation);
        dest.writeDouble(subTotal);
    }
}
