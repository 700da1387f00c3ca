/*
 * Pairs a site with a list of DateDTO entries, filled by Gson from the site and dates keys. The
 * parcel carries the site as a nested parcelable and then the dates as a typed list, read back in
 * that order, and toString prints both through their own toString.
 */
package com.ralmetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpcomingDrawDTO implements Parcelable {

    @SerializedName("site")
    private SiteDTO site;

    @SerializedName("dates")
    private List<DateDTO> dates;

    protected UpcomingDrawDTO(Parcel in) {
        site = in.readParcelable(SiteDTO.class.getClassLoader());
        // Each date is rebuilt through DateDTO.CREATOR, the counterpart of writeTypedList in
        // writeToParcel.
        dates = in.createTypedArrayList(DateDTO.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(site, flags);
        dest.writeTypedList(dates);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpcomingDrawDTO> CREATOR = new Creator<UpcomingDrawDTO>() {
        @Override
        public UpcomingDrawDTO createFromParcel(Parcel in) {
            return new UpcomingDrawDTO(in);
        }

        @Override
        public UpcomingDrawDTO[] newArray(int size) {
            return new UpcomingDrawDTO[size];
        }
    };

    public SiteDTO getSite() {
        return site;
    }

    public void setSite(SiteDTO site) {
        this.site = site;
    }

    public List<DateDTO> getDates() {
        // Returns the held list itself, so changes made through it affect this object.
        return dates;
    }

    public void setDates(List<DateDTO> dates) {
        this.dates = dates;
    }

    @Override
    public String toString() {
        return "UpcomingDrawDTO{" +
                "site=" + site +
                ", dates=" + dates +
                '}';
    }
}
