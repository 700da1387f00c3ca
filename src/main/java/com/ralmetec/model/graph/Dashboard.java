/*
 * Carries a set of summary figures plus a list of Month entries, filled by Gson from JSON keys
 * that match the @SerializedName values and passed between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel form one pair. Six doubles go out and come back in one
 * fixed order, followed by the month list. Any field added to one of them must be added at the
 * same position in the other.
 */
package com.ralmetec.model.graph;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Dashboard implements Parcelable {

    @SerializedName("monthlyBitCoin")
    private double monthlyBitCoin;
    @SerializedName("totalBet")
    private double totalBet;
    @SerializedName("newBet")
    private double newBet;
    @SerializedName("processedBet")
    private double processedBet;
    @SerializedName("lowestIncome")
    private double lowestIncome;
    @SerializedName("highestIncome")
    private double highestIncome;
    /**
     * Can be null; writeTypedList writes a null list as a marker that createTypedArrayList turns
     * back into null, so callers of getMonth must handle null even after unparceling.
     */
    @SerializedName("month")
    private List<Month> month = null;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel stores no field names,
     * so any mismatch would shift values into the wrong fields.
     */
    protected Dashboard(Parcel in) {
        monthlyBitCoin = in.readDouble();
        totalBet = in.readDouble();
        newBet = in.readDouble();
        processedBet = in.readDouble();
        lowestIncome = in.readDouble();
        highestIncome = in.readDouble();
        month = in.createTypedArrayList(Month.CREATOR);
    }

    public static final Creator<Dashboard> CREATOR = new Creator<Dashboard>() {
        @Override
        public Dashboard createFromParcel(Parcel in) {
            return new Dashboard(in);
        }

        @Override
        public Dashboard[] newArray(int size) {
            return new Dashboard[size];
        }
    };

    public double getMonthlyBitCoin() {
        return this.monthlyBitCoin;
    }

    public void setMonthlyBitCoin(double monthlyBitCoin) {
        this.monthlyBitCoin = monthlyBitCoin;
    }

    public double getTotalBet() {
        return totalBet;
    }

    public void setTotalBet(double totalBet) {
        this.totalBet = totalBet;
    }

    public double getNewBet() {
        return newBet;
    }

    public void setNewBet(double newBet) {
        this.newBet = newBet;
    }

    public double getProcessedBet() {
        return processedBet;
    }

    public void setProcessedBet(double processedBet) {
        this.processedBet = processedBet;
    }

    public double getLowestIncome() {
        return lowestIncome;
    }

    public void setLowestIncome(double lowestIncome) {
        this.lowestIncome = lowestIncome;
    }

    public double getHighestIncome() {
        return highestIncome;
    }

    public void setHighestIncome(double highestIncome) {
        this.highestIncome = highestIncome;
    }

    public List<Month> getMonth() {
        return month;
    }

    public void setMonth(List<Month> month) {
        this.month = month;
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(monthlyBitCoin);
        dest.writeDouble(totalBet);
        dest.writeDouble(newBet);
        dest.writeDouble(processedBet);
        dest.writeDouble(lowestIncome);
        dest.writeDouble(highestIncome);
        dest.writeTypedList(month);
    }
}
