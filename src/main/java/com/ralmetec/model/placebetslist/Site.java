/*
 * Parcelable type with no fields, separate from placebet.Site: the parcel round trip writes and
 * reads nothing, so an instance carries no data.
 */
package com.ralmetec.model.placebetslist;

import android.os.Parcel;
import android.os.Parcelable;

public class Site implements Parcelable {

    protected Site(Parcel in) {
    }

    public static final Creator<Site> CREATOR = new Creator<Site>() {
        @Override
        public Site createFromParcel(Parcel in) {
            return new Site(in);
        }

        @Override
        public Site[] newArray(int size) {
            return new Site[size];
        }
    };

    @Override
    public String toString() {
        return "Site{}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Empty to match the constructor; add any new field to both in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
