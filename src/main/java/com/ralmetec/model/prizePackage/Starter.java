/*
 * Parcelable prize-package row with the same shape as its sibling row classes: Gson fills a label
 * and its string values, and the Parcel round trip keeps both in order.
 */
package com.ralmetec.model.prizePackage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One row under the "Starter" key: a label in dataText plus its values, as strings.
 */
public class Starter implements Parcelable {

    @SerializedName("dataText")
    private String dataText;
    /**
     * Values are kept as strings, so anything numeric needs parsing first; the list is null when
     * the key is missing.
     */
    @SerializedName("value")
    private List<String> value;

    /**
     * Label first, then the list, as writeToParcel writes them; a null list survives as null
     * because writeStringList and createStringArrayList both handle it.
     */
    protected Starter(Parcel in) {
        dataText = in.readString();
        value = in.createStringArrayList();
    }

    /**
     * Android looks this field up by name when it recreates Starter rows or arrays.
     */
    public static final Creator<Starter> CREATOR = new Creator<Starter>() {
        @Override
        public Starter createFromParcel(Parcel in) {
            return new Starter(in);
        }

        @Override
        public Starter[] newArray(int size) {
            return new Starter[size];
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
        return "Starter{" +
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
