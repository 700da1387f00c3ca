/*
 * Parcelable row of the prize package: Gson fills dataText and value from the reply, and
 * writeToParcel and the Parcel constructor carry the same two fields in the same order, so a
 * screen can receive the row through an Intent; First, Label, Starter and TicketPrice share this
 * layout.
 */
package com.ralmetec.model.prizePackage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One row under the "Commission" key: a label in dataText plus its values, as strings.
 */
public class Commission implements Parcelable {

    @SerializedName("dataText")
    private String dataText;
    /**
     * The values stay strings, so any amount must be parsed by whoever shows or sums it; the list
     * is null if the key is missing.
     */
    @SerializedName("value")
    private List<String> value;

    /**
     * createStringArrayList pairs with writeStringList below, and reading with any other call
     * would misalign the parcel; a null list written there comes back null.
     */
    protected Commission(Parcel in) {
        dataText = in.readString();
        value = in.createStringArrayList();
    }

    /**
     * Android finds this field by name to rebuild rows and arrays of rows.
     */
    public static final Creator<Commission> CREATOR = new Creator<Commission>() {
        @Override
        public Commission createFromParcel(Parcel in) {
            return new Commission(in);
        }

        @Override
        public Commission[] newArray(int size) {
            return new Commission[size];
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
        return "Commission{" +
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
