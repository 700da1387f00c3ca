/*
 * Carries a date split into a numeric year, month and day plus month and weekday names. Gson fills
 * it, and it moves between screens as a Parcel. The Parcel constructor and writeToParcel share one
 * layout: three ints, then two strings.
 */
package com.ralmetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A draw date in the parts the server sends, like member.CreatedDate: monthValue is the
 * numeric month, month and dayOfWeek are upper-case names such as "JANUARY" and "MONDAY".
 */
public class DateDTO implements Parcelable {

    @SerializedName("year")
    private int year;
    @SerializedName("monthValue")
    private int monthValue;
    @SerializedName("dayOfMonth")
    private int dayOfMonth;
    @SerializedName("dayOfWeek")
    private String dayOfWeek;
    @SerializedName("month")
    private String month;

    /**
     * Reads in exactly the order writeToParcel writes: year, monthValue, dayOfMonth, dayOfWeek,
     * month. Swapping two ints here would silently exchange their values rather than fail.
     */
    protected DateDTO(Parcel in) {
        year = in.readInt();
        monthValue = in.readInt();
        dayOfMonth = in.readInt();
        // readString gives back null where null was written, so missing names survive the round
        // trip.
        dayOfWeek = in.readString();
        month = in.readString();
    }

    public static final Creator<DateDTO> CREATOR = new Creator<DateDTO>() {
        @Override
        public DateDTO createFromParcel(Parcel in) {
            return new DateDTO(in);
        }

        @Override
        public DateDTO[] newArray(int size) {
            return new DateDTO[size];
        }
    };

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * monthValue and month describe the same month, for example 1 and "JANUARY"; nothing here
     * keeps them in step when only one is set.
     */
    public int getMonthValue() {
        return monthValue;
    }

    public void setMonthValue(int monthValue) {
        this.monthValue = monthValue;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    @Override
    public String toString() {
        // Strings are quoted, so a null name prints as 'null' in quotes.
        return "DateDTO{" +
                "year=" + year +
                ", monthValue=" + monthValue +
                ", dayOfMonth=" + dayOfMonth +
                ", dayOfWeek='" + dayOfWeek + '\'' +
                ", month='" + month + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout that the constructor above reads back.
        dest.writeInt(year);
        dest.writeInt(monthValue);
        dest.writeInt(dayOfMonth);
        dest.writeString(dayOfWeek);
        dest.writeString(month);
    }
}
