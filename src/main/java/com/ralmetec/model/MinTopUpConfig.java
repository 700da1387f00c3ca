/*
 * Describes one configuration row as parsed by Gson: an int id, a name, keyOne, two untyped keys
 * and a string dataValue. It is Parcelable, but only id, configName, keyOne and dataValue go into
 * the parcel, in that order, so a copy rebuilt from a Parcel has keyTwo and keyThree null.
 */
package com.ralmetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MinTopUpConfig implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("configName")
    private String configName;
    @SerializedName("keyOne")
    private String keyOne;
    /**
     * Typed as Object, so Gson stores whatever JSON value arrives here, such as a string, number,
     * map, list or null.
     */
    @SerializedName("keyTwo")
    private Object keyTwo;
    @SerializedName("keyThree")
    private Object keyThree;
    @SerializedName("dataValue")
    private String dataValue;

    /**
     * Reads the four parcelled fields in the order writeToParcel writes them; keyTwo and keyThree
     * are left at their null default.
     */
    protected MinTopUpConfig(Parcel in) {
        id = in.readInt();
        configName = in.readString();
        keyOne = in.readString();
        dataValue = in.readString();
    }

    public static final Creator<MinTopUpConfig> CREATOR = new Creator<MinTopUpConfig>() {
        @Override
        public MinTopUpConfig createFromParcel(Parcel in) {
            return new MinTopUpConfig(in);
        }

        @Override
        public MinTopUpConfig[] newArray(int size) {
            return new MinTopUpConfig[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public String getKeyOne() {
        return keyOne;
    }

    public void setKeyOne(String keyOne) {
        this.keyOne = keyOne;
    }

    public Object getKeyTwo() {
        return keyTwo;
    }

    public void setKeyTwo(Object keyTwo) {
        this.keyTwo = keyTwo;
    }

    public Object getKeyThree() {
        return keyThree;
    }

    public void setKeyThree(Object keyThree) {
        this.keyThree = keyThree;
    }

    /**
     * Returned as the raw string from the JSON; any numeric use must parse it, and parsing can
     * fail if the text is not a number.
     */
    public String getDataValue() {
        return dataValue;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    @Override
    public String toString() {
        return "MinTopUpConfig{" +
                "id=" + id +
                ", configName='" + configName + '\'' +
                ", keyOne='" + keyOne + '\'' +
                ", keyTwo=" + keyTwo +
                ", keyThree=" + keyThree +
                ", dataValue='" + dataValue + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(configName);
        dest.writeString(keyOne);
        dest.writeString(dataValue);
    }
}
