/*
 * Holds a text label together with a checked flag that is set at construction and can be changed
 * through setChecked.
 */
package alarmui;

public class CheckableItem {
    private boolean checked;
    private String label;

    public CheckableItem(String label, boolean checked) {
        this.label = label;
        this.checked = checked;
    }

    public String getLabel() {
        return label;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
