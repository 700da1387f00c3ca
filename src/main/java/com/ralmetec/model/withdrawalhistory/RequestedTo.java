/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an instance passes through a Parcel as an empty object.
 */
package com.ralmetec.model.withdrawalhistory;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestedTo implements Parcelable {

    protected RequestedTo(Parcel in) {
    }

    public static final Creator<RequestedTo> CREATOR = new Creator<RequestedTo>() {
        @Override
        public RequestedTo createFromParcel(Parcel in) {
            return new RequestedTo(in);
        }

        @Override
        public RequestedTo[] newArray(int size) {
            return new RequestedTo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
