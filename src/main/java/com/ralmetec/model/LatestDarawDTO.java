/*
 * Bundles one draw's site, draw details and results as parsed by Gson from the site, draw and
 * results keys. It round-trips through a Parcel as three nested parcelables written and read in
 * the order site, draw, results.
 */
package com.ralmetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LatestDarawDTO implements Parcelable {

    @SerializedName("site")
    private SiteDTO site;

    @SerializedName("draw")
    private DrawDTO draw;

    @SerializedName("results")
    private ResultsDTO results;

    protected LatestDarawDTO(Parcel in) {
        // Each nested object is rebuilt with its own class's loader; the read order here must
        // match writeToParcel, or values land in the wrong fields.
        site = in.readParcelable(SiteDTO.class.getClassLoader());
        draw = in.readParcelable(DrawDTO.class.getClassLoader());
        results = in.readParcelable(ResultsDTO.class.getClassLoader());

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null child is written as null and read back as null by readParcelable.
        dest.writeParcelable(site, flags);
        dest.writeParcelable(draw, flags);
        dest.writeParcelable(results, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LatestDarawDTO> CREATOR = new Creator<LatestDarawDTO>() {
        @Override
        public LatestDarawDTO createFromParcel(Parcel in) {
            return new LatestDarawDTO(in);
        }

        @Override
        public LatestDarawDTO[] newArray(int size) {
            return new LatestDarawDTO[size];
        }
    };

    public SiteDTO getSite() {
        return site;
    }

    public void setSite(SiteDTO site) {
        this.site = site;
    }

    public DrawDTO getDraw() {
        return draw;
    }

    public void setDraw(DrawDTO draw) {
        this.draw = draw;
    }

    public ResultsDTO getResults() {
        return results;
    }

    public void setResults(ResultsDTO results) {
        this.results = results;
    }

}
