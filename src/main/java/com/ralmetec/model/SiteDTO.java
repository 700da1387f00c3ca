/*
 * Holds a site's name and logo from JSON, plus a selected flag that screens toggle. The Parcel
 * layout is name, logo, then selected as one byte.
 */
package com.ralmetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A lottery site as named in draw results. selected is screen state only: it is not in
 * the JSON but is kept across a parcel round trip, like GameDTO.selected.
 */
public class SiteDTO implements Parcelable {

    @SerializedName("name")
    private String name;
    @SerializedName("logo")
    private String logo;
    /**
     * There is no SerializedName, but Gson still maps fields by their Java name, so a "selected"
     * key in the JSON would set this; otherwise it stays false.
     */
    private boolean selected;

    protected SiteDTO(Parcel in) {
        name = in.readString();
        logo = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        selected = in.readByte() != 0;
    }

    public static final Creator<SiteDTO> CREATOR = new Creator<SiteDTO>() {
        @Override
        public SiteDTO createFromParcel(Parcel in) {
            return new SiteDTO(in);
        }

        @Override
        public SiteDTO[] newArray(int size) {
            return new SiteDTO[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // Prints selected too, so logs show screen state next to the JSON fields.
        return "SiteDTO{" +
                "name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", selected=" + selected +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(logo);
        // Written as 1 for true and 0 for false, to match the != 0 test in the constructor.
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
