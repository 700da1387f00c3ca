/*
 * Gson target pairing a User with an Invoice. Either stays null when its key is missing from the
 * reply, so null-check the invoice before reading its URL.
 */
package com.ralmetec.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to user/register: the new account and, when an amount was given, its invoice.
 */
public class RegisterDTO {

    @SerializedName("user")
    private User user;
    @SerializedName("invoice")
    private Invoice invoice;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    @Override
    public String toString() {
        return "RegisterDTO{" +
                "user=" + user +
                ", invoice=" + invoice +
                '}';
    }
}
