/*
 * Carries an account's id, name, email, verified flag, type, user name and code. Gson fills it,
 * and the Parcel constructor and writeToParcel share one fixed order: int id, name, email,
 * verified as a byte, userType, userName, code.
 */
package com.ralmetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The account under "user" in LoginDTO and RegisterDTO. userType is "USER" or "AGENT";
 * userName is the mobile number and code its country code.
 */
public class User implements Parcelable {

    /**
     * A missing "id" key leaves 0, which cannot be told apart from a real id of 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("verified")
    private boolean verified;
    @SerializedName("userType")
    private String userType;
    @SerializedName("userName")
    private String userName;
    @SerializedName("code")
    private String code;

    /**
     * Must match writeToParcel field for field. Adding a field in one place only shifts every
     * later string; for example, userName would land in userType.
     */
    protected User(Parcel in) {
        id = in.readInt();
        name = in.readString();
        email = in.readString();
        // verified travels as a byte: any non-zero value reads as true, and writeToParcel writes 1
        // or 0.
        verified = in.readByte() != 0;
        userType = in.readString();
        userName = in.readString();
        code = in.readString();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // Includes the email and user name, so logging this object prints them.
        return "User{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", verified=" + verified +
                ", userType='" + userType + '\'' +
                ", userName='" + userName + '\'' +
                ", code='" + code + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(email);
        // Written as a byte to pair with the != 0 test in the Parcel constructor.
        dest.writeByte((byte) (verified ? 1 : 0));
        dest.writeString(userType);
        dest.writeString(userName);
        dest.writeString(code);
    }
}
