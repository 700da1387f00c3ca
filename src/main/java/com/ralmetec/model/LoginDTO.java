/*
 * Bundles a status string, an optional Invoice and a User. The Parcel layout is status, then
 * invoice, then user. Each nested object goes through writeParcelable, which records its class
 * name and allows null.
 */
package com.ralmetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to login, forgot-password and change-password calls. LoginManager keeps it as JSON
 * and the OTP screens pass it in a Bundle, so it survives both Gson and Parcel round trips.
 */
public class LoginDTO implements Parcelable {

    @SerializedName("status")
    private String status;
    @SerializedName("invoice")
    private Invoice invoice;
    @SerializedName("user")
    private User user;

    protected LoginDTO(Parcel in) {
        status = in.readString();
        // readParcelable finds Invoice's CREATOR through the class name that writeParcelable
        // stored, using this class loader; a null invoice comes back null.
        invoice = in.readParcelable(Invoice.class.getClassLoader());
        // Must stay after invoice, because writeToParcel writes user last.
        user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<LoginDTO> CREATOR = new Creator<LoginDTO>() {
        @Override
        public LoginDTO createFromParcel(Parcel in) {
            return new LoginDTO(in);
        }

        @Override
        public LoginDTO[] newArray(int size) {
            return new LoginDTO[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "LoginDTO{" +
                "status='" + status + '\'' +
                ", invoice=" + invoice +
                ", user=" + user +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        // flags are passed on so the nested objects see the same write context.
        dest.writeParcelable(invoice, flags);
        dest.writeParcelable(user, flags);
    }
}
