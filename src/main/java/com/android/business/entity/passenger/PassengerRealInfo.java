/*
 * Holds the live counts of one people-counting group as private fields with plain accessors: the
 * entered, exited, staying and still-available numbers as ints, and a level given as an id plus
 * its text.
 */
package com.android.business.entity.passenger;

/**
 * The live people count of a group: in, out, staying, still allowed, and the level the platform gives it.
 */
public class PassengerRealInfo implements java.io.Serializable {
    private String groupId;
    private String groupName;
    /**
     * Counts are ints defaulting to 0, so an unset count reads the same as a real zero; nothing
     * here checks that stayNumber equals enterNumber minus exitNumber, so 12 in and 5 out need not
     * give 7.
     */
    private int enterNumber;
    private int exitNumber;
    private int stayNumber;
    private int availableNumber;
    /**
     * Level id and its text are stored separately and never checked against each other.
     */
    private int userDefinedId;
    private String userDefinedText;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getEnterNumber() {
        return enterNumber;
    }

    public void setEnterNumber(int enterNumber) {
        this.enterNumber = enterNumber;
    }

    public int getExitNumber() {
        return exitNumber;
    }

    public void setExitNumber(int exitNumber) {
        this.exitNumber = exitNumber;
    }

    public int getStayNumber() {
        return stayNumber;
    }

    public void setStayNumber(int stayNumber) {
        this.stayNumber = stayNumber;
    }

    public int getAvailableNumber() {
        return availableNumber;
    }

    public void setAvailableNumber(int availableNumber) {
        this.availableNumber = availableNumber;
    }

    public int getUserDefinedId() {
        return userDefinedId;
    }

    public void setUserDefinedId(int userDefinedId) {
        this.userDefinedId = userDefinedId;
    }

    public String getUserDefinedText() {
        return userDefinedText;
    }

    public void setUserDefinedText(String userDefinedText) {
        this.userDefinedText = userDefinedText;
    }
}
