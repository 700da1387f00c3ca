/*
 * Holds the prize tiers for one game type as Gson maps them from the capitalised JSON keys Label,
 * First through Sixth, Commission and Ticket_Price. Unlike FourD and FourDS in this package, it
 * does not implement Parcelable and offers only getters and setters. Any tier field stays null
 * when its key is missing from the JSON.
 */
package com.ralmetec.model.prizePackage;

import com.google.gson.annotations.SerializedName;

public class FiveD {

    /**
     * Each annotation value must match the JSON key exactly, including its capital letter; a key
     * such as "label" in lowercase would leave this field null.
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
    @SerializedName("Sixth")
    private Sixth sixth;
    /**
     * The JSON key carries an underscore, Ticket_Price, and the annotation maps it onto the
     * camel-case field.
     */
    @SerializedName("Ticket_Price")
    private TicketPrice ticketPrice;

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

    public Sixth getSixth() {
        return sixth;
    }

    public void setSixth(Sixth sixth) {
        this.sixth = sixth;
    }

    public TicketPrice getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(TicketPrice ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

}
