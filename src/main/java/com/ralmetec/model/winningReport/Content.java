package com.ralmetec.model.winningReport;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the winning report. No caller reads a member yet; draw is the sibling Draw.
 */
public class Content {

    @SerializedName("draw")
    private Draw draw;

    public Draw getDraw() {
        return draw;
    }

    public void setDraw(Draw draw) {
        this.draw = draw;
    }

    @Override
    public String toString() {
        return "Content{" +
                "draw=" + draw +
                '}';
    }
}
