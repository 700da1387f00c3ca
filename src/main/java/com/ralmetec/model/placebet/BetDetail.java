/*
 * Holds one bet entry with its type, amount, draw date, expiry flag and site, filled by Gson from
 * JSON and passed between Android components as a Parcelable. DrawDate and Site are nested
 * Parcelables written with writeParcelable, which lets readParcelable rebuild them through the
 * given class loader. game is left out of the Parcel and comes back null from createFromParcel.
 */
package com.ralmetec.model.placebet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BetDetail implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("betType")
    private String betType;

    @SerializedName("betAmount")
    private double betAmount;

    @SerializedName("drawDate")
    private DrawDate drawDate;

    /**
     * Gson stores its generic form of the JSON value here; it is not parceled, so it is null on a
     * copy made from a Parcel.
     */
    @SerializedName("game")
    private Object game;

    @SerializedName("expired")
    private boolean expired;

    @SerializedName("site")
    private Site site;

    /**
     * Field order here must match writeToParcel exactly; a Parcel keeps no names, so a swapped
     * pair would misread the bytes that follow.
     */
    protected BetDetail(Parcel in) {
        id = in.readInt();
        betType = in.readString();
        betAmount = in.readDouble();
        // The class loader lets the Parcel find DrawDate's CREATOR; a null drawDate written by
        // writeParcelable reads back as null.
        drawDate = in.readParcelable(DrawDate.class.getClassLoader());
        // The boolean travels as one byte, 1 for true and 0 for false, matching writeByte below;
        // any nonzero byte reads as true.
        expired = in.readByte() != 0;
        site = in.readParcelable(Site.class.getClassLoader());
    }

    public static final Creator<BetDetail> CREATOR = new Creator<BetDetail>() {
        @Override
        public BetDetail createFromParcel(Parcel in) {
            return new BetDetail(in);
        }

        @Override
        public BetDetail[] newArray(int size) {
            return new BetDetail[size];
        }
    };

    @Override
    public String toString() {
        return "BetDetail{" +
                "id=" + id +
                ", betType='" + betType + '\'' +
                ", betAmount=" + betAmount +
                ", drawDate=" + drawDate +
                ", game=" + game +
                ", expired=" + expired +
                ", site=" + site +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBetType() {
        return betType;
    }

    public void setBetType(String betType) {
        this.betType = betType;
    }

    public double getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(double betAmount) {
        this.betAmount = betAmount;
    }

    public DrawDate getDrawDate() {
        return drawDate;
    }

    public void setDrawDate(DrawDate drawDate) {
        this.drawDate = drawDate;
    }

    public Object getGame() {
        return game;
    }

    public void setGame(Object game) {
        this.game = game;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public Site getSite() {
        return site;
    }

    public void setSite(Site site) {
        this.site = site;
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
        dest.writeInt(id);
        dest.writeString(betType);
        dest.writeDouble(betAmount);
        dest.writeParcelable(drawDate, flags);
        dest.writeByte((byte) (expired ? 1 : 0));
        dest.writeParcelable(site, flags);
    }
}
