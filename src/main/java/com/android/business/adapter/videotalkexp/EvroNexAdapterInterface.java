/*
 * Declares the calls the video-talk layer offers to the business layer. They cover fetching call
 * logs with filters, reading service and subscription status, registering a user, checking for
 * updates and resolving call numbers by code. Every method can fail with BusinessException, so
 * each caller has to handle it.
 */
package com.android.business.adapter.videotalkexp;

import com.android.business.entity.EvroNexInfo;
import com.android.business.entity.EvroNexLogInfo;
import com.talberel.base.business.BusinessException;

import java.util.List;
import java.util.Map;

public interface EvroNexAdapterInterface {

    /**
     * iStart and iCount bound how many log entries come back; the remaining strings are filters
     * passed to the implementation.
     */
    List<EvroNexLogInfo> expressloggetEvroNexLog(int iStart, int iCount, String usId, String usType, String dateime, String channelId, String devUCode, String vtCode)throws BusinessException;

    String getServiceStatus()throws BusinessException;

    String vtTalkUserRegister(String openId, String btType, String os)throws BusinessException;

    String checkVtTalkUpdate()throws BusinessException;

    /**
     * ucodeList and the type arguments are passed through as given. The result is one
     * EvroNexInfo per call log entry.
     */
    List<EvroNexInfo> getCallLogList(String date,String usType,String usId,String dpMsdlType,List<String> ucodeList)throws BusinessException;

    String getVtTalkUserSubscribeStatus()throws BusinessException;

    void setVtTalkUserSubscribeStatus(String beAble)throws BusinessException;

    Map<String,String> queryVtCallNumbersByCodes(List<String> ucodeList,List<String> types)throws BusinessException;
}
