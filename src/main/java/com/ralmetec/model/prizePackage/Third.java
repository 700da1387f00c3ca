/*
 * Carries a dataText label and a value list of strings, mapped by Gson from the matching JSON keys
 * and sent through a Parcel as a Parcelable. writeToParcel puts the string first and the list
 * second, and the Parcel constructor, invoked by CREATOR, must read them in that same order.
 */
package com.ralmetec.model.prizePackage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Third implements Parcelable {
    @SerializedName("dataText")
    private String dataText;
    @SerializedName("value")
    private List<String> value;

    protected Third(Parcel in) {
        dataText = in.readString();
        value = in.createStringArrayList();
    }

    public static final Creator<Third> CREATOR = new Creator<Third>() {
        @Override
        public Third createFromParcel(Parcel in) {
            return new Third(in);
        }

        @Override
        public Third[] newArray(int size) {
            return new Third[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.dataText);
        // writeStringList records the list size before the items, or a marker for a null list, so
        // createStringArrayList can rebuild an equal ArrayList or a null.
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
        return "Third{" +
                "dataText='" + dataText + '\'' +
                ", value=" + value +
                '}';
    }
}
