/*
 * Holds only a site's name and passes between screens as a Parcelable, writing and reading that
 * one string; Gson fills it from the "name" key, and both report Content classes reuse this type.
 */
package com.ralmetec.model.placebet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A lottery site; GET site/ returns the list the report screens offer.
 */
public class Site implements Parcelable {

    @SerializedName("name")
    private String name;

    /**
     * Reads the single string that writeToParcel writes; a null name survives the round trip,
     * because Parcel strings may be null.
     */
    protected Site(Parcel in) {
        name = in.readString();
    }

    /**
     * The Android framework finds this field by name when it unparcels a Site.
     */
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Site{" +
                "name='" + name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
