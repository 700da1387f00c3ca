/*
 * Holds a caption string and a list of string values, filled by Gson from the dataText and value
 * keys and passed between Android components as a Parcelable. writeToParcel writes the string and
 * then the list, and the Parcel constructor reached through CREATOR reads them back in that order.
 */
package com.ralmetec.model.prizePackage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Sixth implements Parcelable {
    @SerializedName("dataText")
    private String dataText;
    @SerializedName("value")
    private List<String> value;

    protected Sixth(Parcel in) {
        dataText = in.readString();
        // createStringArrayList returns a new ArrayList, or null when a null list was written, so
        // value can be null both after JSON parsing and after unparcelling.
        value = in.createStringArrayList();
    }

    public static final Creator<Sixth> CREATOR = new Creator<Sixth>() {
        @Override
        public Sixth createFromParcel(Parcel in) {
            return new Sixth(in);
        }

        @Override
        public Sixth[] newArray(int size) {
            return new Sixth[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.dataText);
        parcel.writeStringList(this.value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDataText() {
        return dataText;
    }

    public void setDataText(String dataText) {
        this.dataText = dataText;
    }

    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Sixth{" +
                "dataText='" + dataText + '\'' +
                ", value=" + value +
                '}';
    }
}
