/*
 * Holds one row of a total-bet report, filled from JSON through Gson's @SerializedName keys, and
 * carries it between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * are a matched pair that must handle all seventeen fields in the identical order: one int first,
 * then sixteen strings. Android rebuilds instances through the CREATOR field, and the getters and
 * setters read and write single fields without any conversion.
 */
package com.ralmetec.model.totalBetReport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Content implements Parcelable {

    private int i;
    /**
     * Every bet-type amount below is kept as a String exactly as received, so this class does no
     * numeric parsing or rounding.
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
     * No-argument constructor lets callers build an empty row and fill it through the setters;
     * every String field starts null and i starts at 0.
     */
    public Content() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them, because a Parcel stores no field
     * names. Adding, removing or reordering a field here without the same change in writeToParcel
     * shifts every later value into the wrong field. A null string written by writeString comes
     * back as null.
     */
    protected Content(Parcel in) {
        // The int must be read first because it was written first; reading a string here instead
        // would misalign all sixteen remaining values.
        i = in.readInt();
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
     * Writes the int, then the sixteen strings in declaration order, mirroring the reads in the
     * Parcel constructor one for one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(i);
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
     * Zero means the parcel holds no file descriptors, which fits because only an int and strings
     * are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }

    /**
     * Android looks up this public static CREATOR to rebuild Content objects from a Parcel;
     * newArray lets it allocate a typed array when several rows are unparcelled together.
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
}
