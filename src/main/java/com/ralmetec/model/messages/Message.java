/*
 * One entry of a message list: its text plus a nested Time for the send date, both filled by Gson
 * from the "message" and "time" keys.
 */
package com.ralmetec.model.messages;

import com.google.gson.annotations.SerializedName;

public class Message {

    @SerializedName("message")
    private String message;
    /**
     * Holds only year, month and day; a reply without "time" leaves this null.
     */
    @SerializedName("time")
    private Time time;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Time getTime() {
        return time;
    }

    public void setTime(Time time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "Message{" +
                "message='" + message + '\'' +
                ", time=" + time +
                '}';
    }
}
