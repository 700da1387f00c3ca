/*
 * Holds one prize tier entry, a list of string values and a dataText label, as Gson maps them from
 * the prize package JSON. It is Parcelable: writeToParcel writes dataText and then the list, and
 * the Parcel constructor reads them in that order. toString prints both fields.
 */
package com.ralmetec.model.prizePackage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Second implements Parcelable {

    /**
     * Field declaration order plays no part in parceling; only the call order in the constructor
     * and writeToParcel does, and there dataText comes first.
     */
    @SerializedName("value")
    private List<String> value;
    @SerializedName("dataText")
    private String dataText;

    protected Second(Parcel in) {
        dataText = in.readString();
        // createStringArrayList builds a new ArrayList, or returns null when a null list was
        // written.
        value = in.createStringArrayList();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray allocates an array of
     * nulls.
     */
    public static final Creator<Second> CREATOR = new Creator<Second>() {
        @Override
        public Second createFromParcel(Parcel in) {
            return new Second(in);
        }

        @Override
        public Second[] newArray(int size) {
            return new Second[size];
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
        return "Second{" +
                "dataText='" + dataText + '\'' +
                ", value=" + value +
                '}';
    }
}
