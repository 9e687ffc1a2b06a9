package selection;

import com.android.business.entity.DataInfo;

/**
 * A node whose check box was set or cleared from outside its tree (the list of chosen nodes).
 */
public class CheckedState {
    private final DataInfo key;
    private final boolean checked;

    public CheckedState(DataInfo key, boolean checked) {
        this.key = key;
        this.checked = checked;
    }

    public DataInfo getKey() {
        return key;
    }

    public boolean isChecked() {
        return checked;
    }
}
