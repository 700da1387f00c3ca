/*
 * Carries the total bet report rows as a Parcelable: writeTypedList writes each Content in turn,
 * and the Parcel constructor rebuilds them with Content.CREATOR, so Content must be Parcelable
 * too.
 */
package com.ralmetec.model.totalBetReport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The rows of the total bet report, under "report" in TotalBetReport.
 */
public class Report implements Parcelable {

    @SerializedName("content")
    private List<Content> content;

    protected Report(Parcel in) {
        // A null list written by writeTypedList comes back null, not as an empty list.
        content = in.createTypedArrayList(Content.CREATOR);
    }

    /**
     * Android finds this field by name to recreate a Report from a Parcel.
     */
    public static final Creator<Report> CREATOR = new Creator<Report>() {
        @Override
        public Report createFromParcel(Parcel in) {
            return new Report(in);
        }

        @Override
        public Report[] newArray(int size) {
            return new Report[size];
        }
    };

    public List<Content> getContent() {
        return content;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(content);
    }
}
