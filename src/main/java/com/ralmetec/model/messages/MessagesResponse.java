/*
 * Wraps the "messages" array of a reply; Gson creates one Message per element, each with its own
 * nested Time.
 */
package com.ralmetec.model.messages;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessagesResponse {

    /**
     * Null when the key is missing, an empty list when the array is empty.
     */
    @SerializedName("messages")
    private List<Message> messages;

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    @Override
    public String toString() {
        return "MessagesResponse{" +
                "messages=" + messages +
                '}';
    }
}
