/*
 * Adds an int level, read and written through its accessors, to a bottom multi-select dialog item.
 */
package alarmui;

import com.talberel.ui.dialog.BottomMutilSelectDialog;

public class LevelItem extends BottomMutilSelectDialog.SelectItem {

    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
