/*
 * Wraps a reply holding status, message and a list of MinTopUpConfig entries, filled by Gson from
 * the keys in @SerializedName. The list is parcelled as a typed list after the two strings, and
 * the parcel constructor reads the same three items in that order.
 */
package com.ralmetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MinimuTopupResponse implements Parcelable {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("minTopUpConfig")
    private List<MinTopUpConfig> minTopUpConfig = null;

    protected MinimuTopupResponse(Parcel in) {
        status = in.readString();
        message = in.readString();
        // Each entry is rebuilt through MinTopUpConfig.CREATOR, so entries restored from a parcel
        // carry only the fields that class writes; keyTwo and keyThree come back null.
        minTopUpConfig = in.createTypedArrayList(MinTopUpConfig.CREATOR);
    }

    public static final Creator<MinimuTopupResponse> CREATOR = new Creator<MinimuTopupResponse>() {
        @Override
        public MinimuTopupResponse createFromParcel(Parcel in) {
            return new MinimuTopupResponse(in);
        }

        @Override
        public MinimuTopupResponse[] newArray(int size) {
            return new MinimuTopupResponse[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, which may be null when the JSON lacks the key or a null list
     * was parcelled.
     */
    public List<MinTopUpConfig> getMinTopUpConfig() {
        return minTopUpConfig;
    }

    public void setMinTopUpConfig(List<MinTopUpConfig> minTopUpConfig) {
        this.minTopUpConfig = minTopUpConfig;
    }

    @Override
    public String toString() {
        return "MinimuTopupResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", minTopUpConfig=" + minTopUpConfig +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(message);
        dest.writeTypedList(minTopUpConfig);
    }
}
