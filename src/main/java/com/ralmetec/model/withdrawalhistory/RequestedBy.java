/*
 * Carries the name and userName that Gson reads from a withdrawal entry's JSON, and lets Android
 * pass both between components inside a Parcel. The Parcel constructor and writeToParcel must keep
 * the same field order, name first and then userName.
 */
package com.ralmetec.model.withdrawalhistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RequestedBy implements Parcelable {

    @SerializedName("name")
    private String name;
    @SerializedName("userName")
    private String userName;

    /**
     * Reads in the order writeToParcel writes; swapping the two reads would put the user name into
     * name.
     */
    protected RequestedBy(Parcel in) {
        name = in.readString();
        userName = in.readString();
    }

    /**
     * Android calls CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<RequestedBy> CREATOR = new Creator<RequestedBy>() {
        @Override
        public RequestedBy createFromParcel(Parcel in) {
            return new RequestedBy(in);
        }

        @Override
        public RequestedBy[] newArray(int size) {
            return new RequestedBy[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
        dest.writeString(name);
        dest.writeString(userName);
    }
}
