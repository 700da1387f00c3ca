/*
 * Holds one account profile parsed by Gson: an id, a nested UserProfileDTO, six monetary amounts
 * as doubles, five boolean settings and five strings. The JSON key withdrawableAmount fills the
 * field withdrawAmount, and that amount is kept as a String rather than a double. The parcel
 * constructor and writeToParcel must list fields in one shared order: id, user, the six doubles,
 * the five booleans as bytes, then the five strings. Adding a field means adding it at the same
 * position on both sides.
 */
package com.ralmetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProfileDTO implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("user")
    private UserProfileDTO user;
    /**
     * A JSON key that is absent leaves this and the other numeric fields at 0.0, and the boolean
     * fields at false.
     */
    @SerializedName("creditLimit")
    private double creditLimit;
    @SerializedName("credit")
    private double credit;
    @SerializedName("winningAmount")
    private double winningAmount;
    @SerializedName("totalBalance")
    private double totalBalance;
    @SerializedName("promoBalance")
    private double promoBalance;
    @SerializedName("outstandingBets")
    private double outstandingBets;
    @SerializedName("showFullName")
    private boolean showFullName;
    @SerializedName("smsReceipt")
    private boolean smsReceipt;
    @SerializedName("smsResults")
    private boolean smsResults;
    @SerializedName("smsWin")
    private boolean smsWin;
    @SerializedName("tncAccepted")
    private boolean tncAccepted;
    @SerializedName("betType")
    private String betType;
    @SerializedName("betDateType")
    private String betDateType;
    @SerializedName("boxType")
    private String boxType;
    @SerializedName("currency")
    private String currency;
    /**
     * Parsing follows the annotation value, not the field name, so renaming this field leaves the
     * JSON key unchanged.
     */
    @SerializedName("withdrawableAmount")
    private String withdrawAmount;

    /**
     * Reads in the exact order writeToParcel writes; one mismatch shifts every later read into the
     * wrong field.
     */
    protected ProfileDTO(Parcel in) {
        id = in.readInt();
        // The nested profile is restored with UserProfileDTO's class loader; a null user written
        // by writeParcelable is read back as null.
        user = in.readParcelable(UserProfileDTO.class.getClassLoader());
        creditLimit = in.readDouble();
        credit = in.readDouble();
        winningAmount = in.readDouble();
        totalBalance = in.readDouble();
        promoBalance = in.readDouble();
        outstandingBets = in.readDouble();
        // Each flag is one byte, any nonzero value meaning true, matching the 1 or 0 written for
        // it.
        showFullName = in.readByte() != 0;
        smsReceipt = in.readByte() != 0;
        smsResults = in.readByte() != 0;
        smsWin = in.readByte() != 0;
        tncAccepted = in.readByte() != 0;
        // The five strings come last and may each be null, since writeString and readString carry
        // null through.
        betType = in.readString();
        betDateType = in.readString();
        boxType = in.readString();
        currency = in.readString();
        withdrawAmount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // Written right after id, matching the constructor; the flags value is passed on to the
        // nested object.
        dest.writeParcelable(user, flags);
        dest.writeDouble(creditLimit);
        dest.writeDouble(credit);
        dest.writeDouble(winningAmount);
        dest.writeDouble(totalBalance);
        dest.writeDouble(promoBalance);
        dest.writeDouble(outstandingBets);
        // Booleans go out as 1 for true and 0 for false, in the order showFullName, smsReceipt,
        // smsResults, smsWin, tncAccepted.
        dest.writeByte((byte) (showFullName ? 1 : 0));
        dest.writeByte((byte) (smsReceipt ? 1 : 0));
        dest.writeByte((byte) (smsResults ? 1 : 0));
        dest.writeByte((byte) (smsWin ? 1 : 0));
        dest.writeByte((byte) (tncAccepted ? 1 : 0));
        dest.writeString(betType);
        dest.writeString(betDateType);
        dest.writeString(boxType);
        dest.writeString(currency);
        dest.writeString(withdrawAmount);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android locates this static field by name to rebuild profiles and arrays of profiles from a
     * parcel.
     */
    public static final Creator<ProfileDTO> CREATOR = new Creator<ProfileDTO>() {
        @Override
        public ProfileDTO createFromParcel(Parcel in) {
            return new ProfileDTO(in);
        }

        @Override
        public ProfileDTO[] newArray(int size) {
            return new ProfileDTO[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UserProfileDTO getUser() {
        return user;
    }

    public void setUser(UserProfileDTO user) {
        this.user = user;
    }

    public double getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(double creditLimit) {
        this.creditLimit = creditLimit;
    }

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public double getWinningAmount() {
        return winningAmount;
    }

    public void setWinningAmount(double winningAmount) {
        this.winningAmount = winningAmount;
    }

    public double getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(double totalBalance) {
        this.totalBalance = totalBalance;
    }

    public double getPromoBalance() {
        return promoBalance;
    }

    public void setPromoBalance(double promoBalance) {
        this.promoBalance = promoBalance;
    }

    public double getOutstandingBets() {
        return outstandingBets;
    }

    public void setOutstandingBets(double outstandingBets) {
        this.outstandingBets = outstandingBets;
    }

    public boolean isShowFullName() {
        return showFullName;
    }

    public void setShowFullName(boolean showFullName) {
        this.showFullName = showFullName;
    }

    public boolean isSmsReceipt() {
        return smsReceipt;
    }

    public void setSmsReceipt(boolean smsReceipt) {
        this.smsReceipt = smsReceipt;
    }

    public boolean isSmsResults() {
        return smsResults;
    }

    public void setSmsResults(boolean smsResults) {
        this.smsResults = smsResults;
    }

    public boolean isSmsWin() {
        return smsWin;
    }

    public void setSmsWin(boolean smsWin) {
        this.smsWin = smsWin;
    }

    public boolean isTncAccepted() {
        return tncAccepted;
    }

    public void setTncAccepted(boolean tncAccepted) {
        this.tncAccepted = tncAccepted;
    }

    public String getBetType() {
        return betType;
    }

    public void setBetType(String betType) {
        this.betType = betType;
    }

    public String getBetDateType() {
        return betDateType;
    }

    public void setBetDateType(String betDateType) {
        this.betDateType = betDateType;
    }

    public String getBoxType() {
        return boxType;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Returns the text as received; callers that need a number must parse it themselves.
     */
    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }
}
