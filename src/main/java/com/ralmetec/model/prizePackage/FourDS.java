/*
 * Holds the prize tiers for a second game type under the same JSON keys as FourD: Label, First,
 * Second, Third, Consolation, Starter, Commission and Ticket_Price. Its field set and parcel
 * layout match FourD field for field. writeToParcel writes first, commission and consolation, and
 * the Parcel constructor reads those three back in the same sequence. toString prints all eight
 * fields, showing null for any tier the JSON lacked.
 */
package com.ralmetec.model.prizePackage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FourDS implements Parcelable {

    /**
     * These annotation values must match the capitalised JSON keys exactly; Ticket_Price below
     * keeps its underscore in the key while the field is camel case.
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
    @SerializedName("Consolation")
    private Consolation consolation;
    @SerializedName("Starter")
    private Starter starter;
    @SerializedName("Ticket_Price")
    private TicketPrice ticketPrice;

    /**
     * The reads must keep the order of the writes in writeToParcel, first, commission and then
     * consolation, because a parcel stores values by position rather than by name.
     */
    protected FourDS(Parcel in) {
        // Each nested type's class loader lets readParcelable resolve that type's CREATOR, and a
        // null written value reads back as null.
        first = in.readParcelable(First.class.getClassLoader());
        commission = in.readParcelable(Commission.class.getClassLoader());
        consolation = in.readParcelable(Consolation.class.getClassLoader());
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * array of nulls.
     */
    public static final Creator<FourDS> CREATOR = new Creator<FourDS>() {
        @Override
        public FourDS createFromParcel(Parcel in) {
            return new FourDS(in);
        }

        @Override
        public FourDS[] newArray(int size) {
            return new FourDS[size];
        }
    };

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

    public Consolation getConsolation() {
        return consolation;
    }

    public void setConsolation(Consolation consolation) {
        this.consolation = consolation;
    }

    public Starter getStarter() {
        return starter;
    }

    public void setStarter(Starter starter) {
        this.starter = starter;
    }

    public TicketPrice getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(TicketPrice ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    /**
     * Each nested object is printed through its own toString, so the output depth follows those
     * classes.
     */
    @Override
    public String toString() {
        return "FourDS{" +
                "label=" + label +
                ", first=" + first +
                ", third=" + third +
                ", commission=" + commission +
                ", second=" + second +
                ", consolation=" + consolation +
                ", starter=" + starter +
                ", ticketPrice=" + ticketPrice +
                '}';
    }

    /**
     * writeParcelable stores the class name before the object's contents, so the reader can pick
     * the matching CREATOR. Adding a field here needs a read at the same position in the
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(first, flags);
        dest.writeParcelable(commission, flags);
        dest.writeParcelable(consolation, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
