/*
 * Groups the Label, First, Second and Third entries with Commission and Ticket_Price, as Gson maps
 * them from JSON, and carries them across Android components as a Parcelable. writeToParcel nests
 * the six member Parcelables in the order label, first, third, commission, second, ticketPrice.
 * The Parcel constructor used by CREATOR reads them back by position in that same order, so any
 * new field must be added at the same point on both sides. The layout matches SixD without the
 * fourth and fifth members.
 */
package com.ralmetec.model.prizePackage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ThreeD implements Parcelable {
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
     * Each readParcelable takes the next nested object from the parcel, so this list must mirror
     * writeToParcel line for line; a member written as null comes back as null.
     */
    protected ThreeD(Parcel in) {
        label = in.readParcelable(Label.class.getClassLoader());
        first = in.readParcelable(First.class.getClassLoader());
        third = in.readParcelable(Third.class.getClassLoader());
        commission = in.readParcelable(Commission.class.getClassLoader());
        second = in.readParcelable(Second.class.getClassLoader());
        ticketPrice = in.readParcelable(TicketPrice.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR by name when unparcelling; newArray supplies an array of
     * the requested size with every slot null.
     */
    public static final Creator<ThreeD> CREATOR = new Creator<ThreeD>() {
        @Override
        public ThreeD createFromParcel(Parcel in) {
            return new ThreeD(in);
        }

        @Override
        public ThreeD[] newArray(int size) {
            return new ThreeD[size];
        }
    };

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
     * Returns 0 because no member holds a file descriptor that needs special handling.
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
     * Each member's toString supplies its part, and unset members show as "null".
     */
    @Override
    public String toString() {
        return "ThreeD{" +
                "label=" + label +
                ", first=" + first +
                ", third=" + third +
                ", commission=" + commission +
                ", second=" + second +
                ", ticketPrice=" + ticketPrice +
                '}';
    }
}
