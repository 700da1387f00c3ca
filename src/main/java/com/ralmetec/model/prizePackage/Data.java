/*
 * Groups the prize entries of a prize package, one field per JSON key from ThreeD to FourDS, as
 * Gson fills them. It declares Parcelable with a CREATOR, a Parcel constructor and writeToParcel,
 * and those two methods must stay in step, with whatever one writes read back by the other in the
 * same order. toString prints all six entries through their own toString.
 */
package com.ralmetec.model.prizePackage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Data implements Parcelable {

    /**
     * The JSON keys are capitalised, so the annotation values, not the Java field names, decide
     * which JSON entry fills each field. Renaming a field keeps the mapping, but changing an
     * annotation value breaks it.
     */
    @SerializedName("ThreeD")
    private ThreeD threeD;
    @SerializedName("FourD")
    private FourD fourD;
    @SerializedName("FiveD")
    private FiveD fiveD;
    @SerializedName("SixD")
    private SixD sixD;
    @SerializedName("TwoDS")
    private TwoDS twoDS;
    @SerializedName("FourDS")
    private FourDS fourDS;

    protected Data(Parcel in) {
    }

    /**
     * createFromParcel builds through the Parcel constructor, and newArray only allocates an array
     * of nulls of the given size.
     */
    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };

    public ThreeD getThreeD() {
        return threeD;
    }

    public void setThreeD(ThreeD threeD) {
        this.threeD = threeD;
    }

    public FourD getFourD() {
        return fourD;
    }

    public void setFourD(FourD fourD) {
        this.fourD = fourD;
    }

    public FiveD getFiveD() {
        return fiveD;
    }

    public void setFiveD(FiveD fiveD) {
        this.fiveD = fiveD;
    }

    public SixD getSixD() {
        return sixD;
    }

    public void setSixD(SixD sixD) {
        this.sixD = sixD;
    }

    public TwoDS getTwoDS() {
        return twoDS;
    }

    public void setTwoDS(TwoDS twoDS) {
        this.twoDS = twoDS;
    }

    public FourDS getFourDS() {
        return fourDS;
    }

    public void setFourDS(FourDS fourDS) {
        this.fourDS = fourDS;
    }

    @Override
    public String toString() {
        return "Data{" +
                "threeD=" + threeD +
                ", fourD=" + fourD +
                ", fiveD=" + fiveD +
                ", sixD=" + sixD +
                ", twoDS=" + twoDS +
                ", fourDS=" + fourDS +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
