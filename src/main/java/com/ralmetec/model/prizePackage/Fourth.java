/*
 * Holds one prize tier entry, a dataText label and a list of string values, as Gson reads them
 * from the prize package JSON. It is Parcelable, writing dataText then the list and reading them
 * back in that order through the Parcel constructor. toString prints both fields.
 */
package com.ralmetec.model.prizePackage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Fourth implements Parcelable {

    @SerializedName("dataText")
    private String dataText;
    @SerializedName("value")
    private List<String> value;

    /**
     * The reads follow writeToParcel's order, string first and then the list; swapping them would
     * misread the parcel.
     */
    protected Fourth(Parcel in) {
        dataText = in.readString();
        // createStringArrayList returns a new ArrayList, or null when a null list was written.
        value = in.createStringArrayList();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray allocates an array of
     * nulls.
     */
    public static final Creator<Fourth> CREATOR = new Creator<Fourth>() {
        @Override
        public Fourth createFromParcel(Parcel in) {
            return new Fourth(in);
        }

        @Override
        public Fourth[] newArray(int size) {
            return new Fourth[size];
        }
    };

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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dataText);
        dest.writeStringList(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Fourth{" +
                "dataText='" + dataText + '\'' +
                ", value=" + value +
                '}';
    }
}
