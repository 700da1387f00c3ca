/*
 * Pairs a currency with an amount string. Gson fills both, and the Parcel round trip writes
 * currency first, then amount.
 */
package com.ralmetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One converted amount. amount is kept as the text received (Gson also accepts a JSON
 * number here), so it is shown exactly as the server formats it.
 */
public class Rate implements Parcelable {

    @SerializedName("currency")
    private String currency;
    /**
     * No parsing or rounding happens when the value arrives; a caller doing arithmetic must parse
     * it and handle null or non-numeric text.
     */
    @SerializedName("amount")
    private String amount;

    /**
     * Both fields are strings, so reading them in the other order would swap them without any
     * error.
     */
    protected Rate(Parcel in) {
        currency = in.readString();
        amount = in.readString();
    }

    public static final Creator<Rate> CREATOR = new Creator<Rate>() {
        @Override
        public Rate createFromParcel(Parcel in) {
            return new Rate(in);
        }

        @Override
        public Rate[] newArray(int size) {
            return new Rate[size];
        }
    };

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "Rate{" +
                "currency='" + currency + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currency);
        dest.writeString(amount);
    }
}
