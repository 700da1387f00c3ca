/*
 * Parcelable row of the prize package with the same layout as Commission and the others: a label
 * plus string values, filled by Gson and written to and read from a Parcel in matching order.
 */
package com.ralmetec.model.prizePackage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One row under the "Ticket_Price" key: a label in dataText plus its values, as strings.
 */
public class TicketPrice implements Parcelable {

    @SerializedName("dataText")
    private String dataText;
    /**
     * Prices stay strings, so callers parse them before comparing or adding; the list is null if
     * the key is absent.
     */
    @SerializedName("value")
    private List<String> value;

    /**
     * The read order must match writeToParcel, dataText and then the list; a null list written
     * there is read back as null.
     */
    protected TicketPrice(Parcel in) {
        dataText = in.readString();
        value = in.createStringArrayList();
    }

    /**
     * Used by the Android framework, which finds it by name, to unparcel single rows and arrays.
     */
    public static final Creator<TicketPrice> CREATOR = new Creator<TicketPrice>() {
        @Override
        public TicketPrice createFromParcel(Parcel in) {
            return new TicketPrice(in);
        }

        @Override
        public TicketPrice[] newArray(int size) {
            return new TicketPrice[size];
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
        return "TicketPrice{" +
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
