/*
 * Models one row of daily sales data as sixteen strings, filled by Gson from the JSON keys in the
 * annotations and passed between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel walk the fields in one fixed order, so a value rebuilt from a Parcel lands in the
 * field it came from. No toString override exists, so logging an instance prints only the class
 * name and hash code.
 */
package com.ralmetec.model.dailySaleReports;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Content implements Parcelable {

    /**
     * Used by the framework to rebuild instances from a Parcel; newArray only allocates an empty
     * typed array.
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
     * Every field defaults to null, and a key missing from the JSON leaves it that way.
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
     * Reads run in the same sequence as the writes in writeToParcel. The values carry no tags, so
     * reordering one method without the other silently swaps values between fields.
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
     * Declaration order is the wire order here; flags is ignored since only strings are written.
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
     * Zero reports that no file descriptors are among the written contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Accessors return and replace references with no validation, so null values pass through
     * unchanged.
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

    /**
     * The last setter, like the others, stores the reference as given; the Parcel only sees it on
     * the next writeToParcel.
     */
    public void setFiveDsixD(String fiveDsixD) {
        this.fiveDsixD = fiveDsixD;
    }
}
