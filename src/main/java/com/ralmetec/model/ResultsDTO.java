/*
 * Holds one GameDTO per result key D2, D3, D4, D5 and D6, as named in @SerializedName. Parcelling
 * writes the five games in field order d2, d4, d6, d5, d3, not numeric order, and the parcel
 * constructor reads them in that same sequence.
 */
package com.ralmetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ResultsDTO implements Parcelable {

    @SerializedName("D2")
    private GameDTO d2;

    @SerializedName("D4")
    private GameDTO d4;

    @SerializedName("D6")
    private GameDTO d6;

    @SerializedName("D5")
    private GameDTO d5;

    @SerializedName("D3")
    private GameDTO d3;

    /**
     * Reading must follow writeToParcel's d2, d4, d6, d5, d3 order; sorting either side alone
     * would swap games between keys.
     */
    protected ResultsDTO(Parcel in) {
        // GameDTO's class loader lets each nested game, with its prize lists, be rebuilt; an
        // absent game written as null reads back as null.
        d2 = in.readParcelable(GameDTO.class.getClassLoader());
        d4 = in.readParcelable(GameDTO.class.getClassLoader());
        d6 = in.readParcelable(GameDTO.class.getClassLoader());
        d5 = in.readParcelable(GameDTO.class.getClassLoader());
        d3 = in.readParcelable(GameDTO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(d2, flags);
        dest.writeParcelable(d4, flags);
        dest.writeParcelable(d6, flags);
        dest.writeParcelable(d5, flags);
        dest.writeParcelable(d3, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResultsDTO> CREATOR = new Creator<ResultsDTO>() {
        @Override
        public ResultsDTO createFromParcel(Parcel in) {
            return new ResultsDTO(in);
        }

        @Override
        public ResultsDTO[] newArray(int size) {
            return new ResultsDTO[size];
        }
    };

    /**
     * Each getter may return null when its key was missing from the JSON.
     */
    public GameDTO getD2() {
        return d2;
    }

    public void setD2(GameDTO d2) {
        this.d2 = d2;
    }

    public GameDTO getD4() {
        return d4;
    }

    public void setD4(GameDTO d4) {
        this.d4 = d4;
    }

    public GameDTO getD6() {
        return d6;
    }

    public void setD6(GameDTO d6) {
        this.d6 = d6;
    }

    public GameDTO getD5() {
        return d5;
    }

    public void setD5(GameDTO d5) {
        this.d5 = d5;
    }

    public GameDTO getD3() {
        return d3;
    }

    public void setD3(GameDTO d3) {
        this.d3 = d3;
    }

}
