/*
 * Holds a profile's name, email and user name. Gson fills them, and the Parcel layout writes the
 * three strings in that order.
 */
package com.ralmetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The "user" part of ProfileDTO. userName is the mobile number.
 */
public class UserProfileDTO implements Parcelable {

    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("userName")
    private String userName;

    /**
     * Reads name, email, userName in the order writeToParcel writes them. All three are strings,
     * so a mismatch would swap values instead of failing.
     */
    protected UserProfileDTO(Parcel in) {
        name = in.readString();
        email = in.readString();
        userName = in.readString();
    }

    /**
     * Lets a parent Parcelable or a Bundle rebuild this object from a Parcel.
     */
    public static final Creator<UserProfileDTO> CREATOR = new Creator<UserProfileDTO>() {
        @Override
        public UserProfileDTO createFromParcel(Parcel in) {
            return new UserProfileDTO(in);
        }

        @Override
        public UserProfileDTO[] newArray(int size) {
            return new UserProfileDTO[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order means changing the Parcel constructor to match.
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(userName);
    }
}
