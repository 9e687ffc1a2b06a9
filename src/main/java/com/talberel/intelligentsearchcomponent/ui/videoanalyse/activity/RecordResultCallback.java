/*
 * Handles the device record query. Like RecordLoadCallback, it does nothing once the activity is
 * finishing and otherwise dismisses the progress dialog. Here an empty result is final and shows a
 * no-record toast. A non-empty list opens playback, and errors become toasts.
 */
package com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity;

import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.RecordInfo;
import com.talberel.base.business.BusinessException;
import com.talberel.intelligentsearchcomponent.R;
import com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbilityIndex;

import java.util.List;

import asyncbuilder.AsyncBuilder;

class RecordResultCallback implements AsyncBuilder.ResultListener<List<RecordInfo> > {
    final RecordLoadCallback loadCallback;

    RecordResultCallback(RecordLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onError(BusinessException businessException) {
        if (loadCallback.activity.isFinishing()) {
            return;
        }
        loadCallback.activity.baseUiProxy.dismissProgressDialog();
        loadCallback.activity.baseUiProxy.toast(ErrorCodeParser.getErrorDesc(businessException.errorCode));
    }

    @Override
    public void onSuccess(List<RecordInfo> data) {
        if (loadCallback.activity.isFinishing()) {
            return;
        }
        loadCallback.activity.baseUiProxy.dismissProgressDialog();
        // A null list ends silently, after the dialog is dismissed.
        if (data == null) {
            return;
        }
        if (data.size() == 0) {
            loadCallback.activity.baseUiProxy.toast(R.string.intelligent_no_record);
        } else {
            try {
                // A failure to open playback becomes a toast.
                ValleNorComponentAbilityIndex.startPlayRecordActivity(
                        loadCallback.activity,
                        data);
            } catch (Exception e) {
                e.printStackTrace();
                loadCallback.activity.baseUiProxy.toast(ErrorCodeParser.getErrorDesc(e));
            }
        }
    }
}
