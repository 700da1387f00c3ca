package com.ralmetec.model.resultReport;

/**
 * One row of the result report. No caller reads a member of it.
 */
public class Content {

    @Override
    public String toString() {
        return "Content{}";
    }
}
