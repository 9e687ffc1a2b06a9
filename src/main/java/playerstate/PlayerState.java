/*
 * Mutable value holder for eight fields with plain getters and setters and no checks, so unset
 * fields read as zero, false or null. Three extra getters reuse existing fields under calendar
 * names, which ties the two views together: setMode, setTotal and setWidth change getYear,
 * getMonth and getDay as well.
 */
package playerstate;

public class PlayerState {

    private int mode;
    private int width;
    private int height;
    private boolean enabled;
    private boolean selected;
    private int total;
    private String name;
    private boolean visible;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTotal() {
        return total;
    }

    public String getName() {
        return name;
    }

    public int getMode() {
        return mode;
    }
    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public void setTotal(int total) {
        this.total = total;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** As a calendar day: mode holds the year, total the month, width the day of the month. */
    public int getYear() {
        return mode;
    }

    /**
     * The stored value comes back unchanged with no offset, so whether months count from 0 or 1
     * depends on what the caller passed to setTotal.
     */
    public int getMonth() {
        return total;
    }

    public int getDay() {
        return width;
    }
}
