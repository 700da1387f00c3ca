/*
 * Gson builds this from the object under "members" and adds one Content per array element;
 * toString prints the list through each Content's own toString.
 */
package com.ralmetec.model.member;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The page of members under "members".
 */
public class Members {

    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName("content")
    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "Members{" +
                "content=" + content +
                '}';
    }
}
