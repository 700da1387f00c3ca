/*
 * Gson maps the three keys of a bet-submission reply onto these fields; order holds the nested
 * object for the created order, and toString prints all three, using Order's own toString for the
 * last.
 */
package com.ralmetec.model.placebet;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a bet submission: the status, a message and the order that was created.
 */
public class PlaceBet {

    /**
     * Raw status string; this class never compares it, so any test for success is left to whoever
     * reads it.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Null when the reply carries no "order" key.
     */
    @SerializedName("order")
    private Order order;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    @Override
    public String toString() {
        return "PlaceBet{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", order=" + order +
                '}';
    }
}
