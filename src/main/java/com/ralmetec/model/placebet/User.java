/*
 * Parcelable type with no fields: writeToParcel writes nothing, and the constructor reads nothing
 * back.
 */
package com.ralmetec.model.placebet;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {

    protected User(Parcel in) {
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public String toString() {
        return "User{}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Empty to match the constructor; any field added later must be written here in the same order
     * it is read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
