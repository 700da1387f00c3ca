/*
 * Holds a draw date as a list of integers. The list goes into a Parcel behind a presence byte so
 * that a null list comes back null rather than empty.
 */
package com.ralmetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The "draw" of a latest result; drawDate holds year, month and day in that order.
 */
public class DrawDTO implements Parcelable {

    @SerializedName("drawDate")
    private List<Integer> drawDate;

    protected DrawDTO(Parcel in) {
        // A byte of 1 means a list follows; any other value reads as null, matching the 0 that
        // writeToParcel writes for null.
        if (in.readByte() == 1) {
            drawDate = new ArrayList<>();
            // readList fills an existing list and needs a class loader; a three-element list comes
            // back with the same three values in the same order.
            in.readList(drawDate, Integer.class.getClassLoader());
        } else {
            drawDate = null;
        }
    }

    public static final Creator<DrawDTO> CREATOR = new Creator<DrawDTO>() {
        @Override
        public DrawDTO createFromParcel(Parcel in) {
            return new DrawDTO(in);
        }

        @Override
        public DrawDTO[] newArray(int size) {
            return new DrawDTO[size];
        }
    };

    /**
     * Returns the live list, not a copy, so a caller's edits change this object.
     */
    public List<Integer> getDrawDate() {
        return drawDate;
    }

    public void setDrawDate(List<Integer> drawDate) {
        this.drawDate = drawDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (drawDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(drawDate);
        }
    }
}
