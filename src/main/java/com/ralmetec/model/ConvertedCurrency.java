/*
 * Holds a list of Rate that Gson reads from "rates", and moves it between components as a Parcel.
 */
package com.ralmetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The amount converted into several currencies, one Rate each.
 */
public class ConvertedCurrency implements Parcelable {

    @SerializedName("rates")
    private List<Rate> rates;

    protected ConvertedCurrency(Parcel in) {
        // Uses Rate.CREATOR to match writeTypedList below; a null list written there comes back
        // null here.
        rates = in.createTypedArrayList(Rate.CREATOR);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild the object from a Bundle or Intent.
     */
    public static final Creator<ConvertedCurrency> CREATOR = new Creator<ConvertedCurrency>() {
        @Override
        public ConvertedCurrency createFromParcel(Parcel in) {
            return new ConvertedCurrency(in);
        }

        @Override
        public ConvertedCurrency[] newArray(int size) {
            return new ConvertedCurrency[size];
        }
    };

    public List<Rate> getRates() {
        return rates;
    }

    public void setRates(List<Rate> rates) {
        this.rates = rates;
    }

    @Override
    public String toString() {
        return "ConvertedCurrency{" +
                "rates=" + rates +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each Rate is written by its own writeToParcel, in list order.
        dest.writeTypedList(rates);
    }
}
