/*
 * Bundles Label, First, Second, Third, Commission and Ticket_Price objects that Gson parses from
 * the JSON keys named in SerializedName, and lets the bundle travel in a Parcel. Its fields, their
 * order and its parcel layout match ThreeD exactly. writeToParcel emits label, first, third,
 * commission, second, ticketPrice, and the Parcel constructor reached through CREATOR reads them
 * in that order. Changing the order on only one side makes reads land on the wrong fields.
 */
package com.ralmetec.model.prizePackage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TwoDS implements Parcelable {
    @SerializedName("Label")
    private Label label;
    @SerializedName("First")
    private First first;
    @SerializedName("Third")
    private Third third;
    @SerializedName("Commission")
    private Commission commission;
    @SerializedName("Second")
    private Second second;
    @SerializedName("Ticket_Price")
    private TicketPrice ticketPrice;

    /**
     * The stream carries no field names, so these six reads must stay aligned with the six writes
     * in writeToParcel. The class loaders let Android resolve each nested Parcelable class.
     */
    protected TwoDS(Parcel in) {
        label = in.readParcelable(Label.class.getClassLoader());
        first = in.readParcelable(First.class.getClassLoader());
        third = in.readParcelable(Third.class.getClassLoader());
        commission = in.readParcelable(Commission.class.getClassLoader());
        second = in.readParcelable(Second.class.getClassLoader());
        ticketPrice = in.readParcelable(TicketPrice.class.getClassLoader());
    }

    public static final Creator<TwoDS> CREATOR = new Creator<TwoDS>() {
        @Override
        public TwoDS createFromParcel(Parcel in) {
            return new TwoDS(in);
        }

        @Override
        public TwoDS[] newArray(int size) {
            return new TwoDS[size];
        }
    };

    /**
     * The caller's flags are passed on to every nested object. Null members are written as null
     * markers rather than skipped, which keeps the positions aligned.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.label, flags);
        parcel.writeParcelable(this.first, flags);
        parcel.writeParcelable(this.third, flags);
        parcel.writeParcelable(this.commission, flags);
        parcel.writeParcelable(this.second, flags);
        parcel.writeParcelable(this.ticketPrice, flags);
    }

    /**
     * Returns 0 because none of the members holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public First getFirst() {
        return first;
    }

    public void setFirst(First first) {
        this.first = first;
    }

    public Third getThird() {
        return third;
    }

    public void setThird(Third third) {
        this.third = third;
    }

    public Commission getCommission() {
        return commission;
    }

    public void setCommission(Commission commission) {
        this.commission = commission;
    }

    public Second getSecond() {
        return second;
    }

    public void setSecond(Second second) {
        this.second = second;
    }

    public TicketPrice getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(TicketPrice ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    /**
     * Builds a debug string from the members' own toString results and prints "null" for any unset
     * member.
     */
    @Override
    public String toString() {
        return "TwoDS{" +
                "label=" + label +
                ", first=" + first +
                ", third=" + third +
                ", commission=" + commission +
                ", second=" + second +
                ", ticketPrice=" + ticketPrice +
                '}';
    }
}
