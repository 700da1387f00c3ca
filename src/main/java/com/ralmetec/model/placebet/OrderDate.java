/*
 * Parcelable type with no fields: the Parcel constructor and writeToParcel both leave the parcel
 * untouched, so a round trip yields an empty instance.
 */
package com.ralmetec.model.placebet;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDate implements Parcelable {

    protected OrderDate(Parcel in) {
    }

    public static final Creator<OrderDate> CREATOR = new Creator<OrderDate>() {
        @Override
        public OrderDate createFromParcel(Parcel in) {
            return new OrderDate(in);
        }

        @Override
        public OrderDate[] newArray(int size) {
            return new OrderDate[size];
        }
    };

    @Override
    public String toString() {
        return "OrderDate{}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, matching the empty constructor; any added field must be written and read in
     * the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
