/*
 * Holds one profit and loss entry from JSON: the total bet, commission and win or loss amounts,
 * kept as strings, plus a win flag. It is passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor, reached via CREATOR, handle the four fields in the
 * same order: totalBet, commission, isWin, winLoss.
 */
package com.ralmetec.model.profitLossReport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Content implements Parcelable {
    @SerializedName("totalBet")
    private String totalBet;
    @SerializedName("commission")
    private String commission;
    /**
     * The JSON key is isWin, while the accessors are named isWin and setWin.
     */
    @SerializedName("isWin")
    private boolean isWin;
    @SerializedName("winLoss")
    private String winLoss;

    protected Content(Parcel in) {
        totalBet = in.readString();
        commission = in.readString();
        // The boolean was written as a single byte, 1 or 0, so any nonzero byte reads back as
        // true. This read must stay between commission and winLoss to match writeToParcel.
        isWin = in.readByte() != 0;
        winLoss = in.readString();
    }

    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel in) {
            return new Content(in);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.totalBet);
        parcel.writeString(this.commission);
        // Parcel has no boolean write used here, so true becomes 1 and false becomes 0.
        parcel.writeByte((byte) (this.isWin ? 1 : 0));
        parcel.writeString(this.winLoss);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTotalBet() {
        return totalBet;
    }

    public void setTotalBet(String totalBet) {
        this.totalBet = totalBet;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public boolean isWin() {
        return isWin;
    }

    public void setWin(boolean win) {
        isWin = win;
    }

    public String getWinLoss() {
        return winLoss;
    }

    public void setWinLoss(String winLoss) {
        this.winLoss = winLoss;
    }

    @Override
    public String toString() {
        // Amounts are printed without quotes, so a null amount appears as null.
        return "Content{" +
                "totalBet=" + totalBet +
                ", commission=" + commission +
                ", isWin=" + isWin +
                ", winLoss=" + winLoss +
                '}';
    }
}
