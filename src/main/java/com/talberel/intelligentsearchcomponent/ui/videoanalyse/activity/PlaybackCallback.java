/*
 * Handles the result of the device-storage record query, the second step after RecordQueryCallback
 * finds no platform recordings: it hides the progress dialog, then opens playback or shows a
 * message.
 */
package com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity;

import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.RecordInfo;
import com.talberel.base.business.BusinessException;
import com.talberel.intelligentsearchcomponent.R;
import com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbilityIndex;

import java.util.List;

import asyncbuilder.AsyncBuilder;

class PlaybackCallback implements AsyncBuilder.ResultListener<List<RecordInfo>>{
  final RecordQueryCallback callback;
  PlaybackCallback(RecordQueryCallback callback){
    this.callback = callback;
  }
  
  @Override
  public void onError(BusinessException e) {
    // Results arriving after the activity has begun finishing are dropped, so no dialog or toast
    // touches a closing screen.
    if (callback.activity.isFinishing()) return;
    callback.activity.baseUiProxy.dismissProgressDialog();
    callback.activity.baseUiProxy.toast(ErrorCodeParser.getErrorDesc(e.errorCode));
  }

  @Override
  public void onSuccess(List<RecordInfo> recordInfos) {
    if (callback.activity.isFinishing()) return;
    callback.activity.baseUiProxy.dismissProgressDialog();
    // A null list only dismisses the dialog; an empty list means neither source has footage, so it
    // ends with a no-record toast.
    if (recordInfos == null) return;
    if (recordInfos.size() == 0) {
      callback.activity.baseUiProxy.toast(R.string.intelligent_no_record);
    } else {
      try {
        ValleNorComponentAbilityIndex.startPlayRecordActivity(callback.activity, recordInfos);
      } catch (Exception ex) {
        ex.printStackTrace();
        callback.activity.baseUiProxy.toast(ErrorCodeParser.getErrorDesc(ex));
      }
    }
  }
}
