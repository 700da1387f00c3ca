/*
 * A bet row that Gson fills from id, number and subTotal and that screens pass around as a
 * Parcelable; the parcel carries all four fields, the tick included, so a ticked state survives an
 * Intent or Bundle even though the JSON never holds it.
 */
package com.ralmetec.model.placebetslist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One bet of an order. ischeck is the tick in the confirm list: it is transient, so Gson
 * neither reads it nor sends it back with the order when bets are cancelled.
 */
public class Bet implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("number")
    private String number;
    /**
     * A double like the order totals, so a value of 2.5 keeps its fraction.
     */
    @SerializedName("subTotal")
    private double subTotal;
    /**
     * Always false on objects Gson creates, since Gson skips the field; only setIscheck or
     * unparcelling can set it.
     */
    private transient boolean ischeck;

    /**
     * Reads in the order writeToParcel writes: id, number, subTotal, then the tick as one byte,
     * where any non-zero value counts as ticked.
     */
    protected Bet(Parcel in) {
        id = in.readInt();
        number = in.readString();
        subTotal = in.readDouble();
        ischeck = in.readByte() != 0;
    }

    public static final Creator<Bet> CREATOR = new Creator<Bet>() {
        @Override
        public Bet createFromParcel(Parcel in) {
            return new Bet(in);
        }

        @Override
        public Bet[] newArray(int size) {
            return new Bet[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(double subTotal) {
        this.subTotal = subTotal;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    @Override
    public String toString() {
        return "Bet{" +
                "id=" + id +
                ", number='" + number + '\'' +
                ", subTotal=" + subTotal +
                ", ischeck=" + ischeck +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(number);
        dest.writeDouble(subTotal);
        // The flag goes out as a byte, 1 for ticked and 0 otherwise, and the constructor turns it
        // back into a boolean.
        dest.writeByte((byte) (ischeck ? 1 : 0));
    }
}
