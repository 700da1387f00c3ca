/*
 * Parcelable type with no fields: writeToParcel writes no bytes and the Parcel constructor reads
 * none, so an instance carries nothing but its type.
 */
package com.ralmetec.model.placebet;

import android.os.Parcel;
import android.os.Parcelable;

public class DrawDate implements Parcelable {

    /**
     * Reads nothing because writeToParcel writes nothing; keep the two in step if fields are
     * added.
     */
    protected DrawDate(Parcel in) {
    }

    public static final Creator<DrawDate> CREATOR = new Creator<DrawDate>() {
        @Override
        public DrawDate createFromParcel(Parcel in) {
            return new DrawDate(in);
        }

        @Override
        public DrawDate[] newArray(int size) {
            return new DrawDate[size];
        }
    };

    @Override
    public String toString() {
        return "DrawDate{}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
