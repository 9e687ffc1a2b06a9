/*
 * Offers visitor operations as one shared object: create, update, query records and config, clear
 * overdue visitors, and make a QR code. Each method passes its argument straight to the
 * DataAdapterImpl singleton and returns that result unchanged, so return values and errors come
 * from the adapter.
 */
package visitor2

import com.android.business.adapter.DataAdapterImpl
import com.android.business.adapter.DataAdapterInterface
import com.android.business.entity.VisitorConfigInfo
import com.android.business.entity.VisitorInfo
import com.android.business.entity.VisitorQRCodeInfo
import com.android.business.entity.VisitorQueryInfo
import com.talberel.base.business.BusinessException

/**
 * 智能访客数据管理
 */
class VisitorDataManager private constructor() {
    /**
     * Fetched once, when the single instance is built, and used by every method.
     */
    private val dataAdapter: DataAdapterInterface = DataAdapterImpl.getInstance()

    fun clearOverdueVisitors(): Boolean {
        return dataAdapter.clearOverdueVisitor()
    }

    fun createVisitor(visitorInfo: VisitorInfo): String {
        return dataAdapter.createVisitor(visitorInfo)
    }

    fun generateVisitorQRCode(): VisitorQRCodeInfo {
        return dataAdapter.generateVisitorQRCodeInfo()
    }

    fun queryVisitor(visitorId: String): VisitorInfo {
        return dataAdapter.queryVisitor(visitorId)
    }

    @Throws(BusinessException::class)
    fun queryVisitorConfig(): VisitorConfigInfo {
        return dataAdapter.queryVisitorConfigInfo()
    }

    @Throws(BusinessException::class)
    fun queryVisitorRecords(queryInfo: VisitorQueryInfo): List<VisitorInfo> {
        return dataAdapter.queryVisitorRecords(queryInfo)
    }

    fun updateVisitor(visitorInfo: VisitorInfo): String {
        return dataAdapter.updateVisitor(visitorInfo)
    }

    fun updateVisitorConfig(visitorConfigInfo: VisitorConfigInfo): Boolean {
        return dataAdapter.updateVisitorConfigInfo(visitorConfigInfo)
    }

    /**
     * getInstance and instance return the same object.
     */
    companion object {
        fun getInstance(): VisitorDataManager {
            return InstanceHolder.instance
        }

        fun instance(): VisitorDataManager = getInstance()
    }

    /**
     * The holder is initialised on first access, so the manager is built lazily on the first
     * getInstance call, and JVM class initialisation makes that happen only once.
     */
    private object InstanceHolder {
        val instance = VisitorDataManager()
    }
}
