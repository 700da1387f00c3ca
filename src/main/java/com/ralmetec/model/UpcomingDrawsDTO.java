/*
 * Holds two lists that Gson fills from the JSON keys in the annotations, and lets the whole object
 * travel in an Android Parcel. writeToParcel and the Parcel constructor handle the lists in the
 * same order, dates first. A copy rebuilt from a Parcel gets both lists back, with each element
 * made by its own type's CREATOR.
 */
package com.ralmetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpcomingDrawsDTO implements Parcelable {

    /**
     * Android calls this creator to rebuild instances from a Parcel; newArray only allocates an
     * empty typed array.
     */
    public static final Creator<UpcomingDrawsDTO> CREATOR = new Creator<UpcomingDrawsDTO>() {
        @Override
        public UpcomingDrawsDTO createFromParcel(Parcel in) {
            return new UpcomingDrawsDTO(in);
        }

        @Override
        public UpcomingDrawsDTO[] newArray(int size) {
            return new UpcomingDrawsDTO[size];
        }
    };

    @SerializedName("dates")
    private List<DateDTO> dates = null;
    @SerializedName("upcomingDraws")
    private List<UpcomingDrawDTO> upcomingDraws = null;

    /**
     * Reads must mirror writeToParcel. A null list written by writeTypedList comes back as null
     * here, not as an empty list.
     */
    protected UpcomingDrawsDTO(Parcel in) {
        dates = in.createTypedArrayList(DateDTO.CREATOR);
        upcomingDraws = in.createTypedArrayList(UpcomingDrawDTO.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(dates);
        dest.writeTypedList(upcomingDraws);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<DateDTO> getDates() {
        return dates;
    }

    public void setDates(List<DateDTO> dates) {
        this.dates = dates;
    }

    public List<UpcomingDrawDTO> getUpcomingDraws() {
        return upcomingDraws;
    }

    public void setUpcomingDraws(List<UpcomingDrawDTO> upcomingDraws) {
        this.upcomingDraws = upcomingDraws;
    }

    @Override
    public String toString() {
        return "UpcomingDrawsDTO{" +
                "dates=" + dates +
                ", upcomingDraws=" + upcomingDraws +
                '}';
    }
}
