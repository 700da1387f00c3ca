/*
 * Holds one prize table that Gson fills from the JSON keys in the SerializedName annotations
 * (Label, First through Fifth, Commission, Ticket_Price) and that Android moves between components
 * as a Parcelable. Each of the eight members is itself a Parcelable. writeToParcel nests them one
 * after another, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence. The sequence is label, first, third, commission, second, fourth, fifth, ticketPrice
 * rather than numeric order, and both sides must keep it exactly.
 */
package com.ralmetec.model.prizePackage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SixD implements Parcelable {
    /**
     * Each key must match the JSON name exactly, case included; a key absent from the JSON leaves
     * its field null after Gson parsing.
     */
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
    @SerializedName("Fourth")
    private Fourth fourth;
    @SerializedName("Fifth")
    private Fifth fifth;
    @SerializedName("Ticket_Price")
    private TicketPrice ticketPrice;

    /**
     * Reads the nested objects by position, so each call must line up with the matching
     * writeParcelable in writeToParcel. Swapping two lines here without swapping them there would
     * put the wrong object into a field. Each class loader lets the parcel resolve the concrete
     * class recorded in the stream.
     */
    protected SixD(Parcel in) {
        label = in.readParcelable(Label.class.getClassLoader());
        first = in.readParcelable(First.class.getClassLoader());
        third = in.readParcelable(Third.class.getClassLoader());
        commission = in.readParcelable(Commission.class.getClassLoader());
        second = in.readParcelable(Second.class.getClassLoader());
        fourth = in.readParcelable(Fourth.class.getClassLoader());
        fifth = in.readParcelable(Fifth.class.getClassLoader());
        ticketPrice = in.readParcelable(TicketPrice.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild SixD objects. createFromParcel
     * builds a single object, and newArray returns an array whose slots start out null.
     */
    public static final Creator<SixD> CREATOR = new Creator<SixD>() {
        @Override
        public SixD createFromParcel(Parcel in) {
            return new SixD(in);
        }

        @Override
        public SixD[] newArray(int size) {
            return new SixD[size];
        }
    };

    /**
     * A null member is written as a null marker and readParcelable returns null for it, so a
     * partly filled table survives the round trip. The caller's flags are passed unchanged to
     * every nested write.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.label, flags);
        parcel.writeParcelable(this.first, flags);
        parcel.writeParcelable(this.third, flags);
        parcel.writeParcelable(this.commission, flags);
        parcel.writeParcelable(this.second, flags);
        parcel.writeParcelable(this.fourth, flags);
        parcel.writeParcelable(this.fifth, flags);
        parcel.writeParcelable(this.ticketPrice, flags);
    }

    /**
     * Returns 0 because no member carries a file descriptor.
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

    public Fourth getFourth() {
        return fourth;
    }

    public void setFourth(Fourth fourth) {
        this.fourth = fourth;
    }

    public Fifth getFifth() {
        return fifth;
    }

    public void setFifth(Fifth fifth) {
        this.fifth = fifth;
    }

    public TicketPrice getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(TicketPrice ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    /**
     * Builds the text from each member's own toString, printing "null" for any unset member.
     */
    @Override
    public String toString() {
        return "SixD{" +
                "label=" + label +
                ", first=" + first +
                ", third=" + third +
                ", commission=" + commission +
                ", second=" + second +
                ", fourth=" + fourth +
                ", fifth=" + fifth +
                ", ticketPrice=" + ticketPrice +
                '}';
    }
}
