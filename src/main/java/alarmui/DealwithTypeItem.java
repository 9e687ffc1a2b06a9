/*
 * Adds a settable AlarmDealwithType to a bottom multi-select dialog item.
 */
package alarmui;

import com.android.business.entity.AlarmDealwithType;
import com.talberel.ui.dialog.BottomMutilSelectDialog;

public class DealwithTypeItem extends BottomMutilSelectDialog.SelectItem {

    private AlarmDealwithType dealwithType;

    public void setDealwithType(AlarmDealwithType dealwithType) {
        this.dealwithType = dealwithType;
    }
}
