/*
 * Date holder filled by Gson from three integer keys; toString prints them in year, month, day
 * order.
 */
package com.ralmetec.model.messages;

import com.google.gson.annotations.SerializedName;

/**
 * When a message was sent; monthValue is the numeric month.
 */
public class Time {

    /**
     * A key missing from the reply leaves its int at 0, so an incomplete date prints with zeros,
     * for example year=0.
     */
    @SerializedName("year")
    private int year;
    /**
     * Kept as the number received; nothing here converts it to a month name or checks its range.
     */
    @SerializedName("monthValue")
    private int monthValue;
    @SerializedName("dayOfMonth")
    private int dayOfMonth;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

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

    @Override
    public String toString() {
        return "Time{" +
                "year=" + year +
                ", monthValue=" + monthValue +
                ", dayOfMonth=" + dayOfMonth +
                '}';
    }
}
