/*
 * One chart entry: a name and a double income. Gson fills both, and the Parcel layout is the
 * string followed by the double.
 */
package com.ralmetec.model.graph;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Income of one month in the dashboard chart.
 */
public class Month implements Parcelable {

    @SerializedName("name")
    private String name;
    /**
     * A missing "income" key leaves 0.0, which plots the same as a month with no income.
     */
    @SerializedName("income")
    private double income;

    protected Month(Parcel in) {
        name = in.readString();
        // Must come after the name, because writeToParcel writes the string first and then the
        // double.
        income = in.readDouble();
    }

    public static final Creator<Month> CREATOR = new Creator<Month>() {
        @Override
        public Month createFromParcel(Parcel in) {
            return new Month(in);
        }

        @Override
        public Month[] newArray(int size) {
            return new Month[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(income);
    }
}
