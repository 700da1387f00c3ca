/*
 * Gson fills each row from five keys, nesting a placebet Site and a winningReport Draw, while
 * game, prize and number stay plain strings; toString prints all five.
 */
package com.ralmetec.model.resultReport;

import com.google.gson.annotations.SerializedName;
import com.ralmetec.model.placebet.Site;
import com.ralmetec.model.winningReport.Draw;

/**
 * One row of the result report: the numbers drawn for one prize of one game in a draw of a site.
 * Several numbers of one prize come in one string, separated by spaces.
 */
public class Content {

    /**
     * Reuses placebet.Site, so only the name is read from the nested object and any other keys
     * under "site" are dropped.
     */
    @SerializedName("site")
    private Site site;
    @SerializedName("draw")
    private Draw draw;
    @SerializedName("game")
    private String game;
    @SerializedName("prize")
    private String prize;
    /**
     * To get single numbers, split on spaces: a value of "12 34 56" gives three entries. The field
     * is null if the key is missing.
     */
    @SerializedName("number")
    private String number;

    public Site getSite() {
        return site;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public Draw getDraw() {
        return draw;
    }

    public void setDraw(Draw draw) {
        this.draw = draw;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return "Content{" +
                "site=" + site +
                ", draw=" + draw +
                ", game=" + game +
                ", prize=" + prize +
                ", number=" + number +
                '}';
    }
}
