/*
 * Holds one number as a string that Gson reads from "number" and that travels as a Parcel. As a
 * string it keeps leading zeros, such as "0123", that an int would drop.
 */
package com.ralmetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One winning number of a prize tier (an element of P1 to P6 in GameDTO).
 */
public class PrizeDTO implements Parcelable {

    @SerializedName("number")
    private String number;

    protected PrizeDTO(Parcel in) {
        number = in.readString();
    }

    public static final Creator<PrizeDTO> CREATOR = new Creator<PrizeDTO>() {
        @Override
        public PrizeDTO createFromParcel(Parcel in) {
            return new PrizeDTO(in);
        }

        @Override
        public PrizeDTO[] newArray(int size) {
            return new PrizeDTO[size];
        }
    };

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
    }
}
