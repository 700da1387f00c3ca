/*
 * Parcelable type with no fields: writing it to a Parcel writes nothing, and reading it back
 * consumes nothing.
 */
package com.ralmetec.model.placebet;

import android.os.Parcel;
import android.os.Parcelable;

public class Bet implements Parcelable {

    protected Bet(Parcel in) {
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

    @Override
    public String toString() {
        return "Bet{}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, which matches the constructor reading nothing; any field added later needs
     * both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
