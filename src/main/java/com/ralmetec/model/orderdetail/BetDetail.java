/*
 * Pairs a bet type string with its amount and can travel in an Intent or Bundle as a Parcelable:
 * writeToParcel writes type and then amount, and the Parcel constructor reads them back in that
 * same order.
 */
package com.ralmetec.model.orderdetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One bet type of an order with its amount, the same keys the bet screens send.
 */
public class BetDetail implements Parcelable {

    @SerializedName("type")
    private String type;
    @SerializedName("amount")
    private double amount;

    /**
     * Must read in exactly the order writeToParcel writes; adding or swapping a field on one side
     * only would shift every value read after it.
     */
    protected BetDetail(Parcel in) {
        type = in.readString();
        amount = in.readDouble();
    }

    /**
     * Android finds this static field by name when it rebuilds single instances or arrays from a
     * Parcel.
     */
    public static final Creator<BetDetail> CREATOR = new Creator<BetDetail>() {
        @Override
        public BetDetail createFromParcel(Parcel in) {
            return new BetDetail(in);
        }

        @Override
        public BetDetail[] newArray(int size) {
            return new BetDetail[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "BetDetail{" +
                "type='" + type + '\'' +
                ", amount=" + amount +
                '}';
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeDouble(amount);
    }
}
