/*
 * Holds one prize tier entry from the prize package JSON: a dataText string and a list of string
 * values. As a Parcelable it writes dataText and then the list, and the Parcel constructor reads
 * them back in that order. toString prints both fields.
 */
package com.ralmetec.model.prizePackage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Consolation implements Parcelable {

    @SerializedName("dataText")
    private String dataText;
    @SerializedName("value")
    private List<String> value;

    /**
     * The reads must stay in the same order as the writes in writeToParcel, dataText first and
     * then value.
     */
    protected Consolation(Parcel in) {
        dataText = in.readString();
        // createStringArrayList returns a new ArrayList, or null when a null list was written.
        value = in.createStringArrayList();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray allocates an array of
     * nulls.
     */
    public static final Creator<Consolation> CREATOR = new Creator<Consolation>() {
        @Override
        public Consolation createFromParcel(Parcel in) {
            return new Consolation(in);
        }

        @Override
        public Consolation[] newArray(int size) {
            return new Consolation[size];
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
        return "Consolation{" +
                "dataText='" + dataText + '\'' +
                ", value=" + value +
                '}';
    }
}
