/*
 * Holds one date-time split into calendar and clock parts, keeping month and day of week as text
 * alongside numeric forms, all filled by Gson from matching JSON keys; with private fields and no
 * accessors, only Gson or reflection reads them.
 */
package com.ralmetec.model.member;

import com.google.gson.annotations.SerializedName;

public class CreatedDate {

    @SerializedName("year")
    private int year;
    @SerializedName("month")
    private String month;
    @SerializedName("dayOfMonth")
    private int dayOfMonth;
    @SerializedName("dayOfWeek")
    private String dayOfWeek;
    @SerializedName("dayOfYear")
    private int dayOfYear;
    @SerializedName("monthValue")
    private int monthValue;
    @SerializedName("hour")
    private int hour;
    @SerializedName("minute")
    private int minute;
    @SerializedName("second")
    private int second;
    @SerializedName("nano")
    private int nano;
    @SerializedName("chronology")
    private Chronology chronology;
}
