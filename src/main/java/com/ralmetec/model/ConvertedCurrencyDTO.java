/*
 * Carries a currency-conversion reply: Gson fills status, message and the nested ConvertedCurrency
 * from the JSON keys named in @SerializedName, and Parcelable lets the result pass between Android
 * components. The parcel constructor and writeToParcel form a pair that must keep the same field
 * order: status, message, then convertedCurrency.
 */
package com.ralmetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ConvertedCurrencyDTO implements Parcelable {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("convertedCurrency")
    private ConvertedCurrency convertedCurrency;

    /**
     * Reads in the order writeToParcel writes; reordering only one side shifts every later read.
     */
    protected ConvertedCurrencyDTO(Parcel in) {
        status = in.readString();
        message = in.readString();
        // Passing ConvertedCurrency's class loader lets the nested object be rebuilt from the
        // class name stored in the parcel.
        convertedCurrency = in.readParcelable(ConvertedCurrency.class.getClassLoader());
    }

    /**
     * Android finds this static field by name to recreate instances and arrays of this type.
     */
    public static final Creator<ConvertedCurrencyDTO> CREATOR = new Creator<ConvertedCurrencyDTO>() {
        @Override
        public ConvertedCurrencyDTO createFromParcel(Parcel in) {
            return new ConvertedCurrencyDTO(in);
        }

        @Override
        public ConvertedCurrencyDTO[] newArray(int size) {
            return new ConvertedCurrencyDTO[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ConvertedCurrency getConvertedCurrency() {
        return convertedCurrency;
    }

    public void setConvertedCurrency(ConvertedCurrency convertedCurrency) {
        this.convertedCurrency = convertedCurrency;
    }

    @Override
    public String toString() {
        return "ConvertedCurrencyDTO{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", convertedCurrency=" + convertedCurrency +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(message);
        dest.writeParcelable(convertedCurrency, flags);
    }
}
