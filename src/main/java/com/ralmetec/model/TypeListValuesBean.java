/*
 * A mutable pair of strings, type and value, set in code and printed by toString for logging;
 * nothing here parses or parcels them.
 */
package com.ralmetec.model;

/**
 * Type and value of one table cell in the BTC dashboard adapters.
 */
public class TypeListValuesBean {

    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "TypeListValuesBean{" +
                "type='" + type + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
