/*
 * Parcelable prize-package row laid out like Commission and First: one label string and a list of
 * string values, filled by Gson and carried through a Parcel in a fixed order.
 */
package com.ralmetec.model.prizePackage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One row under the "Label" key: a label in dataText plus its values, as strings.
 */
public class Label implements Parcelable {

    @SerializedName("dataText")
    private String dataText;
    /**
     * Each entry stays the string received; the list is null if the reply omits the key.
     */
    @SerializedName("value")
    private List<String> value;

    /**
     * Reads in the order writeToParcel writes, label first and then the list; changing the order
     * on one side only would scramble both fields.
     */
    protected Label(Parcel in) {
        dataText = in.readString();
        value = in.createStringArrayList();
    }

    /**
     * Android reads this field by name to rebuild rows and arrays from a Parcel.
     */
    public static final Creator<Label> CREATOR = new Creator<Label>() {
        @Override
        public Label createFromParcel(Parcel in) {
            return new Label(in);
        }

        @Override
        public Label[] newArray(int size) {
            return new Label[size];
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
    public String toString() {
        return "Label{" +
                "dataText='" + dataText + '\'' +
                ", value=" + value +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dataText);
        dest.writeStringList(value);
    }
}
