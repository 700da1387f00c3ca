/*
 * Gson builds one instance per element of a member list, reading the three keys named in the
 * annotations; each field has a getter and a setter, and toString prints all three with the
 * strings quoted.
 */
package com.ralmetec.model.member;

import com.google.gson.annotations.SerializedName;

/**
 * One user or sub-agent in a member list.
 */
public class Content {

    /**
     * A reply without "id" leaves this at the int default 0, so 0 cannot be told apart from an
     * absent id.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("userName")
    private String userName;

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

    @Override
    public String toString() {
        return "Content{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
