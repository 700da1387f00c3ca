/*
 * Declares a single callback, folderClicked, that takes no arguments and returns nothing.
 */
package com.ralmetec.ui.adapter;

public interface ResetValuesInterface {
    void folderClicked();
}
