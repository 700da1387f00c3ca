/*
 * Top level of a member reply: Gson maps the "members" key onto a Members object, which in turn
 * holds the Content rows.
 */
package com.ralmetec.model.member;

import com.google.gson.annotations.SerializedName;

public class MemberResponse {

    /**
     * Stays null when the reply has no "members" key.
     */
    @SerializedName("members")
    private Members members;

    public Members getMembers() {
        return members;
    }

    public void setMembers(Members members) {
        this.members = members;
    }

    @Override
    public String toString() {
        return "MemberResponse{" +
                "members=" + members +
                '}';
    }
}
