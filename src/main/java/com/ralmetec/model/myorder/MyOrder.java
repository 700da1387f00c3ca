/*
 * Bet-history entry that Gson maps from the keys in the annotations; the date arrives as a JSON
 * array of integers rather than as an object, and toString prints all four fields.
 */
package com.ralmetec.model.myorder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One order in the bet history. orderDate holds year, month and day, as in
 * placebetslist.Order.
 */
public class MyOrder {

    @SerializedName("id")
    private int id;
    @SerializedName("receiptNo")
    private String receiptNo;
    /**
     * A double, so a total such as 12.5 keeps its fraction, but sums built from these values can
     * carry binary rounding error.
     */
    @SerializedName("orderTotal")
    private double orderTotal;
    /**
     * Read by position; check that the list is non-null and has at least three entries before
     * calling get(2), since a missing key leaves it null.
     */
    @SerializedName("orderDate")
    private List<Integer> orderDate;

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

    public double getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(double orderTotal) {
        this.orderTotal = orderTotal;
    }

    public List<Integer> getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(List<Integer> orderDate) {
        this.orderDate = orderDate;
    }

    @Override
    public String toString() {
        return "MyOrder{" +
                "id=" + id +
                ", receiptNo='" + receiptNo + '\'' +
                ", orderTotal=" + orderTotal +
                ", orderDate=" + orderDate +
                '}';
    }
}
