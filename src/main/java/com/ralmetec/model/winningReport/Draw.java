/*
 * Describes a winning number together with its list of draw dates, filled from JSON by Gson and
 * passed between Android components as a Parcelable. There is no public constructor, so code
 * outside the package obtains instances through parsing or through CREATOR.
 */
package com.ralmetec.model.winningReport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Draw implements Parcelable {

    @SerializedName("number")
    private String number;
    @SerializedName("drawDate")
    private List<String> drawDate;

    protected Draw(Parcel in) {
        number = in.readString();
        // createStringArrayList builds a new ArrayList from the parcel, or returns null when
        // writeStringList was given a null list, so drawDate can still be null after a round trip.
        drawDate = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        // Must come after the number string to match the read order in the Parcel constructor.
        dest.writeStringList(drawDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Draw> CREATOR = new Creator<Draw>() {
        @Override
        public Draw createFromParcel(Parcel in) {
            return new Draw(in);
        }

        @Override
        public Draw[] newArray(int size) {
            return new Draw[size];
        }
    };

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<String> getDrawDate() {
        return drawDate;
    }

    public void setDrawDate(List<String> drawDate) {
        this.drawDate = drawDate;
    }
}
