/*
 * Holds a row position, the EditText shown at it and an enable flag; accessors only read and write
 * these package-private fields.
 */
package com.ralmetec.model;

import android.widget.EditText;

/**
 * B column - bean class that includes position & edittext.
 */
public class Btc_ViewAmountColumnBean {

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public EditText getB_Column() {
        return b_Column;
    }

    public void setB_Column(EditText b_Column) {
        this.b_Column = b_Column;
    }

    public boolean isB_ColumnEnable() {
        return b_ColumnEnable;
    }

    public void setB_ColumnEnable(boolean b_ColumnEnable) {
        this.b_ColumnEnable = b_ColumnEnable;
    }

    int pos;
    EditText b_Column;
    /**
     * Starts false, so a new bean reports disabled until the setter passes true.
     */
    boolean b_ColumnEnable = false;
}
