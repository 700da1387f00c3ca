/*
 * Holds one bet record that Gson fills from the JSON keys named in the @SerializedName
 * annotations, and lets Android pass it between components as a Parcelable. writeToParcel writes
 * values in a fixed sequence, and the protected Parcel constructor reads them back in that same
 * sequence, so the two must always change together. Getters and setters give plain field access,
 * and toString prints every field for logging.
 */
package com.ralmetec.model.placebetslist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BetDetail implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("betType")
    private String betType;
    @SerializedName("betAmount")
    private double betAmount;
    @SerializedName("drawDate")
    private List<Integer> drawDate = null;
    @SerializedName("game")
    private Object game;
    @SerializedName("expired")
    private boolean expired;
    @SerializedName("site")
    private Site site;

    /**
     * Rebuilds a bet from a parcel. A Parcel holds no field names, only positions, so each read
     * here must match the type and place of the matching write in writeToParcel; one mismatch
     * shifts every later value.
     */
    protected BetDetail(Parcel in) {
        id = in.readInt();
        betType = in.readString();
        betAmount = in.readDouble();
        // The boolean travels as a byte, and any non-zero byte reads as true, matching the 1 or 0
        // that writeToParcel writes.
        expired = in.readByte() != 0;
        // Site's class loader lets readParcelable locate the nested CREATOR, and a site written as
        // null reads back as null.
        site = in.readParcelable(Site.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to unparcel one instance, and newArray to allocate an array
     * of nulls of the requested size.
     */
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

    public List<Integer> getDrawDate() {
        return drawDate;
    }

    public void setDrawDate(List<Integer> drawDate) {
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order id, betType, betAmount, expired, site, which is the order the
        // constructor reads.
        dest.writeInt(id);
        dest.writeString(betType);
        dest.writeDouble(betAmount);
        dest.writeByte((byte) (expired ? 1 : 0));
        dest.writeParcelable(site, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
