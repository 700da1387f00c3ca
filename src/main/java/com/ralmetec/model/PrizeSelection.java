/*
 * A plain holder for a label and a selected flag, with no parsing or parcelling. They stay null
 * and false until set.
 */
package com.ralmetec.model;

/**
 * A prize tier label ("1st" to "6th") in the tier strip and whether it is the chosen one.
 * Built in code, not read from JSON.
 */
public class PrizeSelection {

    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
