/*
 * Declares the visitor operations the business layer calls: querying visitors by id, by filter
 * object or as the app user's own records, and creating and updating a visitor. It also covers
 * reading and writing visitor configuration, generating a QR code, clearing overdue visitors and
 * loading a room page. Every method reports failure by throwing BusinessException.
 */
package com.android.business.adapter.visitorexp;

import com.android.business.entity.CustomGroup;
import com.android.business.entity.VisitorConfigInfo;
import com.android.business.entity.VisitorInfo;
import com.android.business.entity.VisitorQRCodeInfo;
import com.android.business.entity.VisitorQueryBean;
import com.android.business.entity.VisitorQueryInfo;
import com.talberel.base.business.BusinessException;

import java.util.List;

public interface VisitorAdapterInterface {

    List<VisitorInfo> queryVisitors(VisitorQueryInfo visitorInfo) throws BusinessException;

    VisitorInfo queryVisitor(String id) throws BusinessException;

    String createVisitor(VisitorInfo visitorInfo) throws BusinessException;

    String updateVisitor(VisitorInfo visitorInfo) throws BusinessException;

    VisitorConfigInfo queryVisitorConfigInfo() throws BusinessException;

    boolean updateVisitorConfigInfo(VisitorConfigInfo visitorConfigInfo) throws BusinessException;

    VisitorQRCodeInfo generateVisitorQRCodeInfo() throws BusinessException;

    boolean clearOverdueVisitor() throws BusinessException;

    List<VisitorInfo> queryVisitorRecords(VisitorQueryInfo info) throws BusinessException;

    List<VisitorInfo> queryVisitorsList(VisitorQueryBean bean) throws BusinessException;

    List<VisitorInfo> queryAppUserVisitorRecords() throws BusinessException;

    /**
     * topGroupId, buildingCode and unit1Code are handed to the implementation, which selects the
     * room page returned as a CustomGroup.
     */
    CustomGroup getConfigRoomPage(String topGroupId, String buildingCode, String unit1Code) throws BusinessException;


}
