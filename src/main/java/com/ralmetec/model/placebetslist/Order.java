/*
 * Models one placed order as Gson maps it from JSON: a receipt number, a bet week, lists of bets
 * and cancelled bets, the user, an order total, and node-style fields such as path and
 * nodeTypeName. It implements Parcelable so an order can travel between Android components.
 * writeToParcel emits a fixed sequence of values, and the protected Parcel constructor reads them
 * back in that same sequence. The two bet lists are rebuilt element by element through
 * Bet.CREATOR, and the user through its class loader. toString prints every field, including those
 * typed as Object.
 */
package com.ralmetec.model.placebetslist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Order implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("receiptNo")
    private String receiptNo;
    /**
     * Typed as Object, so Gson fills it with whatever shape the JSON value has, such as a String,
     * a Double, a list or a map; the same holds for text, document, name and parent.
     */
    @SerializedName("betType")
    private Object betType;
    @SerializedName("betWeek")
    private int betWeek;
    @SerializedName("bets")
    private List<Bet> bets = null;
    @SerializedName("cancelledBets")
    private List<Bet> cancelledBets;
    @SerializedName("user")
    private User user;
    /**
     * Stays null when the JSON has no orderDate key.
     */
    @SerializedName("orderDate")
    private List<Integer> orderDate = null;
    @SerializedName("orderTotal")
    private double orderTotal;
    @SerializedName("nodeType")
    private int nodeType;
    @SerializedName("stringValue")
    private String stringValue;
    @SerializedName("text")
    private Object text;
    @SerializedName("uniquePath")
    private String uniquePath;
    @SerializedName("document")
    private Object document;
    @SerializedName("nodeTypeName")
    private String nodeTypeName;
    @SerializedName("name")
    private Object name;
    @SerializedName("parent")
    private Object parent;
    @SerializedName("path")
    private String path;
    @SerializedName("readOnly")
    private boolean readOnly;

    /**
     * Reads in exactly the order writeToParcel writes: an int, a string, an int, two typed lists,
     * a Parcelable, a double, an int, four strings and then a byte. Adding or moving one read
     * without the matching write shifts every value after it.
     */
    protected Order(Parcel in) {
        id = in.readInt();
        receiptNo = in.readString();
        betWeek = in.readInt();
        // writeTypedList stores a count followed by each element's own writeToParcel output.
        // Bet.CREATOR reads those elements back one by one into a new ArrayList, or returns null
        // if a null list was written.
        bets = in.createTypedArrayList(Bet.CREATOR);
        cancelledBets = in.createTypedArrayList(Bet.CREATOR);
        // User's class loader lets readParcelable find the nested CREATOR, and a null user comes
        // back as null.
        user = in.readParcelable(User.class.getClassLoader());
        orderTotal = in.readDouble();
        nodeType = in.readInt();
        stringValue = in.readString();
        uniquePath = in.readString();
        nodeTypeName = in.readString();
        path = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 written for readOnly.
        readOnly = in.readByte() != 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    @Override
    public String toString() {
        return "Order{" +
                "id=" + id +
                ", receiptNo='" + receiptNo + '\'' +
                ", betType=" + betType +
                ", betWeek=" + betWeek +
                ", bets=" + bets +
                ", cancelledBets=" + cancelledBets +
                ", user=" + user +
                ", orderDate=" + orderDate +
                ", orderTotal=" + orderTotal +
                ", nodeType=" + nodeType +
                ", stringValue='" + stringValue + '\'' +
                ", text=" + text +
                ", uniquePath='" + uniquePath + '\'' +
                ", document=" + document +
                ", nodeTypeName='" + nodeTypeName + '\'' +
                ", name=" + name +
                ", parent=" + parent +
                ", path='" + path + '\'' +
                ", readOnly=" + readOnly +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public Object getBetType() {
        return betType;
    }

    public void setBetType(Object betType) {
        this.betType = betType;
    }

    public int getBetWeek() {
        return betWeek;
    }

    public void setBetWeek(int betWeek) {
        this.betWeek = betWeek;
    }

    public List<Bet> getBets() {
        return bets;
    }

    public void setBets(List<Bet> bets) {
        this.bets = bets;
    }

    public List<Bet> getCancelledBets() {
        return cancelledBets;
    }

    public void setCancelledBets(List<Bet> cancelledBets) {
        this.cancelledBets = cancelledBets;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<Integer> getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(List<Integer> orderDate) {
        this.orderDate = orderDate;
    }

    public double getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(double orderTotal) {
        this.orderTotal = orderTotal;
    }

    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public Object getText() {
        return text;
    }

    public void setText(Object text) {
        this.text = text;
    }

    public String getUniquePath() {
        return uniquePath;
    }

    public void setUniquePath(String uniquePath) {
        this.uniquePath = uniquePath;
    }

    public Object getDocument() {
        return document;
    }

    public void setDocument(Object document) {
        this.document = document;
    }

    public String getNodeTypeName() {
        return nodeTypeName;
    }

    public void setNodeTypeName(String nodeTypeName) {
        this.nodeTypeName = nodeTypeName;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public Object getParent() {
        return parent;
    }

    public void setParent(Object parent) {
        this.parent = parent;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(receiptNo);
        dest.writeInt(betWeek);
        // bets is written before cancelledBets. Both lists share the element type, so swapping
        // these two writes without swapping the two reads would silently exchange the lists
        // instead of failing.
        dest.writeTypedList(bets);
        dest.writeTypedList(cancelledBets);
        dest.writeParcelable(user, flags);
        dest.writeDouble(orderTotal);
        dest.writeInt(nodeType);
        dest.writeString(stringValue);
        dest.writeString(uniquePath);
        dest.writeString(nodeTypeName);
        dest.writeString(path);
        // readOnly is stored as the byte 1 for true or 0 for false.
        dest.writeByte((byte) (readOnly ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
