/*
 * Gson maps four keys of a transfer target onto these fields; unlike the member Content it also
 * carries a currency, and it has no toString, so printing one shows only the class name and hash
 * code.
 */
package com.ralmetec.model.transfer;

import com.google.gson.annotations.SerializedName;

/**
 * A user or agent credit can be transferred to, as listed by getUsers/getSubAgents/getSubUsers.
 */
public class Agent {

    /**
     * Left at 0 if the key is missing.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("userName")
    private String userName;
    /**
     * Kept as the string received; nothing here converts between currencies.
     */
    @SerializedName("currency")
    private String currency;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
