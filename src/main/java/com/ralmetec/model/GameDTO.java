/*
 * Groups six prize lists, keyed P1 to P6 in the JSON, plus a selected flag for one game's results.
 * Gson fills the lists through @SerializedName; selected has no annotation, so Gson matches it by
 * its field name. Parcelling writes the six lists in P1 to P6 order and then selected as a single
 * byte, and the parcel constructor reads them back in that same order.
 */
package com.ralmetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GameDTO implements Parcelable {

    @SerializedName("P1")
    private ArrayList<PrizeDTO> p1List;

    @SerializedName("P2")
    private ArrayList<PrizeDTO> p2List;

    @SerializedName("P3")
    private ArrayList<PrizeDTO> p3List;

    @SerializedName("P4")
    private ArrayList<PrizeDTO> p4List;

    @SerializedName("P5")
    private ArrayList<PrizeDTO> p5List;

    @SerializedName("P6")
    private ArrayList<PrizeDTO> p6List;

    /**
     * Carried through the parcel as one byte after the six lists.
     */
    private boolean selected;

    protected GameDTO(Parcel in) {
        // Each element is rebuilt with PrizeDTO.CREATOR; a list stored as null by writeTypedList
        // comes back as null, not empty.
        p1List = in.createTypedArrayList(PrizeDTO.CREATOR);
        p2List = in.createTypedArrayList(PrizeDTO.CREATOR);
        p3List = in.createTypedArrayList(PrizeDTO.CREATOR);
        p4List = in.createTypedArrayList(PrizeDTO.CREATOR);
        p5List = in.createTypedArrayList(PrizeDTO.CREATOR);
        p6List = in.createTypedArrayList(PrizeDTO.CREATOR);
        // Any nonzero byte gives true; writeToParcel stores 1 for true and 0 for false.
        selected = in.readByte() != 0;
    }

    public static final Creator<GameDTO> CREATOR = new Creator<GameDTO>() {
        @Override
        public GameDTO createFromParcel(Parcel in) {
            return new GameDTO(in);
        }

        @Override
        public GameDTO[] newArray(int size) {
            return new GameDTO[size];
        }
    };

    public ArrayList<PrizeDTO> getP1List() {
        return p1List;
    }

    public void setP1List(ArrayList<PrizeDTO> p1List) {
        this.p1List = p1List;
    }

    public ArrayList<PrizeDTO> getP2List() {
        return p2List;
    }

    public void setP2List(ArrayList<PrizeDTO> p2List) {
        this.p2List = p2List;
    }

    public ArrayList<PrizeDTO> getP3List() {
        return p3List;
    }

    public void setP3List(ArrayList<PrizeDTO> p3List) {
        this.p3List = p3List;
    }

    public ArrayList<PrizeDTO> getP4List() {
        return p4List;
    }

    public void setP4List(ArrayList<PrizeDTO> p4List) {
        this.p4List = p4List;
    }

    public ArrayList<PrizeDTO> getP5List() {
        return p5List;
    }

    public void setP5List(ArrayList<PrizeDTO> p5List) {
        this.p5List = p5List;
    }

    public ArrayList<PrizeDTO> getP6List() {
        return p6List;
    }

    public void setP6List(ArrayList<PrizeDTO> p6List) {
        this.p6List = p6List;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the constructor: lists P1 to P6, then the flag byte.
        dest.writeTypedList(p1List);
        dest.writeTypedList(p2List);
        dest.writeTypedList(p3List);
        dest.writeTypedList(p4List);
        dest.writeTypedList(p5List);
        dest.writeTypedList(p6List);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
