/*
 * Represents one withdrawal-history transaction, filled from JSON through Gson's @SerializedName
 * keys and passed between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must walk all thirteen fields in the same order, mixing strings, two nested
 * Parcelables, a double and a boolean stored as a byte. There is no public constructor, so code
 * outside the package obtains instances through parsing or through CREATOR.
 */
package com.ralmetec.model.withdrawalhistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Content implements Parcelable {

    @SerializedName("transKey")
    private String transKey;
    @SerializedName("transactionType")
    private String transactionType;
    @SerializedName("status")
    private String status;
    /**
     * Both nested objects are parcelled through their own Parcelable implementations rather than
     * being flattened into strings.
     */
    @SerializedName("requestedTo")
    private RequestedTo requestedTo;
    @SerializedName("requestedBy")
    private RequestedBy requestedBy;
    @SerializedName("transferDetails")
    private String transferDetails;
    /**
     * Held as a double, with the currency kept separately in its own string field.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("currency")
    private String currency;
    @SerializedName("time")
    private String time;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("invoiceId")
    private String invoiceId;
    @SerializedName("used")
    private boolean used;
    @SerializedName("redirectUrl")
    private String redirectUrl;

    /**
     * A Parcel carries no field names, so this read order is the only thing tying each value to
     * its field; any change here needs the identical change in writeToParcel.
     */
    protected Content(Parcel in) {
        transKey = in.readString();
        transactionType = in.readString();
        status = in.readString();
        // Each nested read uses the target class's loader so readParcelable can instantiate it; a
        // null written by writeParcelable comes back as null.
        requestedTo = in.readParcelable(RequestedTo.class.getClassLoader());
        requestedBy = in.readParcelable(RequestedBy.class.getClassLoader());
        transferDetails = in.readString();
        // Read as a double between two strings, matching the position of writeDouble in
        // writeToParcel.
        amount = in.readDouble();
        currency = in.readString();
        time = in.readString();
        remarks = in.readString();
        invoiceId = in.readString();
        // The flag travels as a single byte: any non-zero byte reads back as true and zero reads
        // back as false.
        used = in.readByte() != 0;
        redirectUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transKey);
        dest.writeString(transactionType);
        dest.writeString(status);
        dest.writeParcelable(requestedTo, flags);
        dest.writeParcelable(requestedBy, flags);
        dest.writeString(transferDetails);
        dest.writeDouble(amount);
        dest.writeString(currency);
        dest.writeString(time);
        dest.writeString(remarks);
        dest.writeString(invoiceId);
        // Encodes used as 1 or 0, so the read in the Parcel constructor restores the same boolean.
        dest.writeByte((byte) (used ? 1 : 0));
        dest.writeString(redirectUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this public static CREATOR to rebuild Content instances, and arrays of them,
     * from a Parcel.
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

    public String getTransKey() {
        return transKey;
    }

    public void setTransKey(String transKey) {
        this.transKey = transKey;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public RequestedTo getRequestedTo() {
        return requestedTo;
    }

    public void setRequestedTo(RequestedTo requestedTo) {
        this.requestedTo = requestedTo;
    }

    public RequestedBy getRequestedBy() {
        return requestedBy;
    }

    public void setRequestedBy(RequestedBy requestedBy) {
        this.requestedBy = requestedBy;
    }

    public String getTransferDetails() {
        return transferDetails;
    }

    public void setTransferDetails(String transferDetails) {
        this.transferDetails = transferDetails;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
