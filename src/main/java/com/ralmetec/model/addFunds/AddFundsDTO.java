/*
 * Gson target with status and message strings and an Invoice. Comparing status to "success" is
 * case-sensitive, and a missing key leaves it null.
 */
package com.ralmetec.model.addFunds;

import com.google.gson.annotations.SerializedName;
import com.ralmetec.model.Invoice;

/**
 * Reply to addFunds. With status "success" the invoice page is opened for payment.
 */
public class AddFundsDTO {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Set only when the reply contains "invoice"; null-check it before reading its redirect URL.
     */
    @SerializedName("invoice")
    private Invoice invoice;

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

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }
}
