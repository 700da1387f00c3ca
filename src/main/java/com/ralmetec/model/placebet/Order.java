/*
 * Models an order as Gson reads it from JSON: receipt number, week, a list of Bet entries, a User,
 * an OrderDate and a total, plus several plain string, int and boolean fields and five fields
 * typed as Object. It is a Parcelable, and writeToParcel and the Parcel constructor walk the same
 * fixed sequence. bets travels as a typed list rebuilt through Bet.CREATOR, and user and orderDate
 * travel as nested Parcelables. The Object fields betType, text, document, name and parent are
 * never written, so a copy rebuilt from a Parcel has them null.
 */
package com.ralmetec.model.placebet;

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
     * As an Object, Gson fills this with its own generic form of the JSON value rather than a
     * model class.
     */
    @SerializedName("betType")
    private Object betType;

    @SerializedName("betWeek")
    private int betWeek;

    /**
     * Can be null; writeTypedList records a null list as a marker that createTypedArrayList turns
     * back into null, and writes each element through Bet's own writeToParcel.
     */
    @SerializedName("bets")
    private List<Bet> bets = null;

    @SerializedName("user")
    private User user;

    @SerializedName("orderDate")
    private OrderDate orderDate;

    @SerializedName("orderTotal")
    private double orderTotal;

    @SerializedName("nodeType")
    private int nodeType;

    @SerializedName("stringValue")
    private String stringValue;

    /**
     * Like the other Object fields, Gson gives this its generic form of the JSON value, such as a
     * String, a Double or a map.
     */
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
     * Reads in the exact sequence writeToParcel writes; for example, adding a writeInt before
     * orderTotal without a matching readInt here would make readDouble consume that int plus the
     * next value's bytes, shifting every field after it.
     */
    protected Order(Parcel in) {
        id = in.readInt();
        receiptNo = in.readString();
        betWeek = in.readInt();
        bets = in.createTypedArrayList(Bet.CREATOR);
        // The class loaders let readParcelable locate the CREATOR of User and OrderDate; a null
        // written by writeParcelable reads back as null.
        user = in.readParcelable(User.class.getClassLoader());
        orderDate = in.readParcelable(OrderDate.class.getClassLoader());
        orderTotal = in.readDouble();
        nodeType = in.readInt();
        stringValue = in.readString();
        uniquePath = in.readString();
        nodeTypeName = in.readString();
        path = in.readString();
        // Any nonzero byte reads as true; the write side only ever stores 1 or 0.
        readOnly = in.readByte() != 0;
    }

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

    /**
     * Prints every field, including the Object fields that the Parcel leaves out, and expands
     * bets, user and orderDate through their own toString.
     */
    @Override
    public String toString() {
        return "Order{" +
                "id=" + id +
                ", receiptNo='" + receiptNo + '\'' +
                ", betType=" + betType +
                ", betWeek=" + betWeek +
                ", bets=" + bets +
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

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public OrderDate getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(OrderDate orderDate) {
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

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(receiptNo);
        dest.writeInt(betWeek);
        dest.writeTypedList(bets);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(orderDate, flags);
        dest.writeDouble(orderTotal);
        dest.writeInt(nodeType);
        dest.writeString(stringValue);
        dest.writeString(uniquePath);
        dest.writeString(nodeTypeName);
        dest.writeString(path);
        // Stored as 1 or 0 so the readByte check in the constructor restores the same boolean.
        dest.writeByte((byte) (readOnly ? 1 : 0));
    }
}
