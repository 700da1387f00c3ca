/*
 * Wraps a total-bet report, a double total plus a nested Report object, for Gson parsing and for
 * passing between Android components as a Parcelable. Reads and writes follow the same order: the
 * double first, then the Report.
 */
package com.ralmetec.model.totalBetReport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TotalBetReport implements Parcelable {

    @SerializedName("totalBetPlaced")
    private double totalBetPlaced;
    @SerializedName("report")
    private Report report;

    public TotalBetReport() {
    }

    /**
     * readParcelable needs Report's class loader to instantiate the nested object, and the double
     * has to be read before it to match writeToParcel.
     */
    protected TotalBetReport(Parcel in) {
        totalBetPlaced = in.readDouble();
        report = in.readParcelable(Report.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(totalBetPlaced);
        // writeParcelable stores the object's class name along with its data; a null report is
        // written as null and is read back as null.
        dest.writeParcelable(report, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TotalBetReport> CREATOR = new Creator<TotalBetReport>() {
        @Override
        public TotalBetReport createFromParcel(Parcel in) {
            return new TotalBetReport(in);
        }

        @Override
        public TotalBetReport[] newArray(int size) {
            return new TotalBetReport[size];
        }
    };

    public double getTotalBetPlaced() {
        return totalBetPlaced;
    }

    public void setTotalBetPlaced(double totalBetPlaced) {
        this.totalBetPlaced = totalBetPlaced;
    }

    public Report getReport() {
        return report;
    }

    public void setReport(Report report) {
        this.report = report;
    }
}
