/*
 * Holds one prize tier entry of the prize package, a dataText label and a list of string values,
 * as Gson maps them from JSON. It is Parcelable: writeToParcel writes dataText then the list, and
 * the Parcel constructor reads them back in that order. toString prints both fields.
 */
package com.ralmetec.model.prizePackage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Fifth implements Parcelable {

    @SerializedName("dataText")
    private String dataText;
    @SerializedName("value")
    private List<String> value;

    /**
     * The read order, dataText first and then value, must mirror writeToParcel, or the string
     * would be read from where the list was written.
     */
    protected Fifth(Parcel in) {
        dataText = in.readString();
        // createStringArrayList yields a fresh ArrayList, or null when a null list was written.
        value = in.createStringArrayList();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray allocates an array of
     * nulls.
     */
    public static final Creator<Fifth> CREATOR = new Creator<Fifth>() {
        @Override
        public Fifth createFromParcel(Parcel in) {
            return new Fifth(in);
        }

        @Override
        public Fifth[] newArray(int size) {
            return new Fifth[size];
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
        return "Fifth{" +
                "dataText='" + dataText + '\'' +
                ", value=" + value +
                '}';
    }
}
