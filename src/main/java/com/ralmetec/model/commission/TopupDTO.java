/*
 * Pairs a username with a nullable Double amount; Gson fills both from the JSON and the pair
 * travels through an Android Parcel as a Parcelable.
 */
package com.ralmetec.model.commission;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TopupDTO implements Parcelable {

    public static final Creator<TopupDTO> CREATOR = new Creator<TopupDTO>() {
        @Override
        public TopupDTO createFromParcel(Parcel in) {
            return new TopupDTO(in);
        }

        @Override
        public TopupDTO[] newArray(int size) {
            return new TopupDTO[size];
        }
    };

    @SerializedName("topup")
    private Double topup;
    @SerializedName("username")
    private String username;

    /**
     * Reads follow the write order, username before topup, which differs from the field
     * declaration order. readValue with the Double class loader restores the boxed value, null
     * included, because writeValue records a type with it.
     */
    protected TopupDTO(Parcel in) {
        username = in.readString();
        topup = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        // writeValue keeps a null topup from failing, which unboxing it for writeDouble would not.
        dest.writeValue(topup);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Double getTopup() {
        return topup;
    }

    public void setTopup(Double topup) {
        this.topup = topup;
    }

    @Override
    public String toString() {
        return "TopupDTO{" +
                "username='" + username + '\'' +
                ", topup=" + topup +
                '}';
    }
}
