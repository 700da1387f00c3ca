/*
 * Gson builds each winning-report row from seven keys: the nested Draw from this package, the
 * placebet Site, and five strings; toString prints every field.
 */
package com.ralmetec.model.winningReport;

import com.google.gson.annotations.SerializedName;
import com.ralmetec.model.placebet.Site;

/**
 * One row of the winning report: a bet number that won a prize in a draw of a site, its stake and
 * what it won. Amounts stay the strings received.
 */
public class Content {

    @SerializedName("draw")
    private Draw draw;
    /**
     * The same placebet.Site the result report uses, so only the name is taken from the nested
     * object.
     */
    @SerializedName("site")
    private Site site;
    @SerializedName("game")
    private String game;
    /**
     * Kept as one string, exactly as received.
     */
    @SerializedName("number")
    private String number;
    @SerializedName("prize")
    private String prize;
    /**
     * Both amounts are strings, so summing winnings means parsing first; new BigDecimal("10.50"),
     * for instance, keeps the cents exactly where a double might not, and a value that is not
     * numeric throws on parse.
     */
    @SerializedName("betAmount")
    private String betAmount;
    /**
     * Null when the reply lacks the key, so check for null before parsing.
     */
    @SerializedName("winningAmount")
    private String winningAmount;

    public Draw getDraw() {
        return draw;
    }

    public void setDraw(Draw draw) {
        this.draw = draw;
    }

    public Site getSite() {
        return site;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(String betAmount) {
        this.betAmount = betAmount;
    }

    public String getWinningAmount() {
        return winningAmount;
    }

    public void setWinningAmount(String winningAmount) {
        this.winningAmount = winningAmount;
    }

    @Override
    public String toString() {
        return "Content{" +
                "draw=" + draw +
                ", site=" + site +
                ", game=" + game +
                ", number=" + number +
                ", prize=" + prize +
                ", betAmount=" + betAmount +
                ", winningAmount=" + winningAmount +
                '}';
    }
}
