/*
 * Wraps one redirect URL string that Gson reads and that is carried between components as a
 * Parcel, nested for example inside LoginDTO.
 */
package com.ralmetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The payment invoice under "invoice"; redirectUrl is the page PaymentActivity opens.
 */
public class Invoice implements Parcelable {

    @SerializedName("redirectUrl")
    private String redirectUrl;

    protected Invoice(Parcel in) {
        // The only field, so read and write order match trivially. A new field must be read here
        // at the same position writeToParcel writes it.
        redirectUrl = in.readString();
    }

    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel in) {
            return new Invoice(in);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    @Override
    public String toString() {
        return "Invoice{" +
                "redirectUrl='" + redirectUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null URL is written as null and read back as null.
        dest.writeString(redirectUrl);
    }
}
