/*
 * Carries one row of a report as sixteen string fields, which Gson fills from the JSON keys named
 * in the annotations, and passes it between Android components as a Parcelable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them. Every value is a
 * String with no tag beside it, so changing one order without the other shifts later values into
 * the wrong fields instead of failing. Accessors are plain, and toString renders every field for
 * logging.
 */
package com.ralmetec.model.betNumberRecordReport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Content implements Parcelable {

    /**
     * The framework uses this creator to turn Parcel data back into instances through the
     * protected constructor; newArray only allocates an empty typed array and fills nothing.
     */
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

    /**
     * Every field stays null until Gson or a setter assigns it, so a key missing from the JSON
     * leaves its field null.
     */
    @SerializedName("game")
    private String game;
    @SerializedName("number")
    private String number;
    @SerializedName("big")
    private String big;
    @SerializedName("small")
    private String small;
    @SerializedName("fourA")
    private String fourA;
    @SerializedName("fourC")
    private String fourC;
    @SerializedName("fourSa")
    private String fourSa;
    @SerializedName("fourSb")
    private String fourSb;
    @SerializedName("fourSc")
    private String fourSc;
    @SerializedName("fourSd")
    private String fourSd;
    @SerializedName("fourSe")
    private String fourSe;
    @SerializedName("twoA")
    private String twoA;
    @SerializedName("twoC")
    private String twoC;
    @SerializedName("threeA")
    private String threeA;
    @SerializedName("threeC")
    private String threeC;
    @SerializedName("fiveDsixD")
    private String fiveDsixD;

    /**
     * Each readString returns the next value in sequence, including a null written by writeString,
     * so this list must match writeToParcel one to one. A new field has to go in at the same
     * position in both methods.
     */
    protected Content(Parcel in) {
        game = in.readString();
        number = in.readString();
        big = in.readString();
        small = in.readString();
        fourA = in.readString();
        fourC = in.readString();
        fourSa = in.readString();
        fourSb = in.readString();
        fourSc = in.readString();
        fourSd = in.readString();
        fourSe = in.readString();
        twoA = in.readString();
        twoC = in.readString();
        threeA = in.readString();
        threeC = in.readString();
        fiveDsixD = in.readString();
    }

    /**
     * Writes the fields in declaration order; flags plays no part because every value is a plain
     * string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(game);
        dest.writeString(number);
        dest.writeString(big);
        dest.writeString(small);
        dest.writeString(fourA);
        dest.writeString(fourC);
        dest.writeString(fourSa);
        dest.writeString(fourSb);
        dest.writeString(fourSc);
        dest.writeString(fourSd);
        dest.writeString(fourSe);
        dest.writeString(twoA);
        dest.writeString(twoC);
        dest.writeString(threeA);
        dest.writeString(threeC);
        dest.writeString(fiveDsixD);
    }

    /**
     * Zero reports that the written contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Getters and setters hand references straight through with no checks, so a null from the JSON
     * reaches callers unchanged.
     */
    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getBig() {
        return big;
    }

    public void setBig(String big) {
        this.big = big;
    }

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public String getFourA() {
        return fourA;
    }

    public void setFourA(String fourA) {
        this.fourA = fourA;
    }

    public String getFourC() {
        return fourC;
    }

    public void setFourC(String fourC) {
        this.fourC = fourC;
    }

    public String getFourSa() {
        return fourSa;
    }

    public void setFourSa(String fourSa) {
        this.fourSa = fourSa;
    }

    public String getFourSb() {
        return fourSb;
    }

    public void setFourSb(String fourSb) {
        this.fourSb = fourSb;
    }

    public String getFourSc() {
        return fourSc;
    }

    public void setFourSc(String fourSc) {
        this.fourSc = fourSc;
    }

    public String getFourSd() {
        return fourSd;
    }

    public void setFourSd(String fourSd) {
        this.fourSd = fourSd;
    }

    public String getFourSe() {
        return fourSe;
    }

    public void setFourSe(String fourSe) {
        this.fourSe = fourSe;
    }

    public String getTwoA() {
        return twoA;
    }

    public void setTwoA(String twoA) {
        this.twoA = twoA;
    }

    public String getTwoC() {
        return twoC;
    }

    public void setTwoC(String twoC) {
        this.twoC = twoC;
    }

    public String getThreeA() {
        return threeA;
    }

    public void setThreeA(String threeA) {
        this.threeA = threeA;
    }

    public String getThreeC() {
        return threeC;
    }

    public void setThreeC(String threeC) {
        this.threeC = threeC;
    }

    public String getFiveDsixD() {
        return fiveDsixD;
    }

    public void setFiveDsixD(String fiveDsixD) {
        this.fiveDsixD = fiveDsixD;
    }

    /**
     * Only the first four values are wrapped in single quotes. The rest are printed bare, so for
     * those a null and the literal text null look the same.
     */
    @Override
    public String toString() {
        return "Content{" +
                "game='" + game + '\'' +
                ", number='" + number + '\'' +
                ", big='" + big + '\'' +
                ", small='" + small + '\'' +
                ", fourA=" + fourA +
                ", fourC=" + fourC +
                ", fourSa=" + fourSa +
                ", fourSb=" + fourSb +
                ", fourSc=" + fourSc +
                ", fourSd=" + fourSd +
                ", fourSe=" + fourSe +
                ", twoA=" + twoA +
                ", twoC=" + twoC +
                ", threeA=" + threeA +
                ", threeC=" + threeC +
                ", fiveDsixD=" + fiveDsixD +
                '}';
    }
}
