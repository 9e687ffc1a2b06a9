package model;

/**
 * A device as the player sees it: serial code, name and online state.
 */
public class Device2 {
    private final String snCode;
    private final String name;
    private final boolean online;

    public Device2(String snCode, String name, boolean online) {
        this.snCode = snCode;
        this.name = name;
        this.online = online;
    }

    public String getSnCode() { return snCode; }

    public String getName() { return name; }

    public boolean isOnline() { return online; }
}
