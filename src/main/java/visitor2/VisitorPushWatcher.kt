/*
 * Listens for push messages and keeps a shared visitor list in memory, sorted by id. After
 * registerWatcher adds this object to the PushWatched registry, notify is called for each message
 * and turns a visitor config update into a local broadcast that carries optTime; unregisterWatcher
 * removes it from the registry. The visitor list is filled only by updateVisitors and read through
 * getVisitors.
 */
package visitor2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.android.business.common.PushMessageCode
import com.android.business.entity.VisitorInfo
import com.android.business.push.PushWatched
import com.talberel.base.brocast.BroadCase
import com.talberel.base.business.BusinessException
import com.talberel.base.common.PushWatcher

/**
 * 智能访客消息监听
 */
class VisitorPushWatcher private constructor() : PushWatcher() {
    private val visitors = ArrayList<VisitorInfo>()

    fun registerWatcher() {
        PushWatched.getInstance().addWatcher(this)
    }

    fun unregisterWatcher() {
        PushWatched.getInstance().removeWatcher(this)
    }

    /**
     * Returns the backing list itself, so later updateVisitors calls change the list an earlier
     * caller holds.
     */
    fun getVisitors(): List<VisitorInfo> {
        return visitors
    }

    /**
     * True replaces the list, while false appends to it and keeps any duplicates; in both cases a
     * null list adds nothing. Every id must parse as an Int for the sort, so ids 7, 12 and 3 end
     * up ordered 12, 7, 3.
     */
    fun updateVisitors(dontRefresh: Boolean, visitorInfos: List<VisitorInfo>?) {
        when {
            dontRefresh -> {
                visitors.clear()
                visitors.addAll(visitorInfos ?: emptyList())
                if (visitors.size > 1) {
                    // Newest visitor (highest numeric id) first
                    visitors.sortWith(Comparator { lhs, rhs ->
                        compareValues(rhs.visitorId.toInt(), lhs.visitorId.toInt())
                    })
                }
            }
            !dontRefresh -> {
                visitors.addAll(visitorInfos ?: emptyList())
                if (visitors.size > 1) {
                    visitors.sortWith(Comparator { lhs, rhs ->
                        compareValues(rhs.visitorId.toInt(), lhs.visitorId.toInt())
                    })
                }
            }
        }
    }

    @Throws(BusinessException::class)
    override fun notify(context: Context, intent: Intent, id: Int, str: String?, optTime: String?) {
        // Every other message id is ignored.
        if (id == PushMessageCode.CMD_UPDATE_VISITOR_CONFIG.value) {
            val bundle = Bundle()
            bundle.putString(MESSAGE_VISITOR_CONFIG_DATA_KEY, optTime)
            BroadCase.send(MESSAGE_ACTION_MSG_VISITOR_UPDATE_CONFIG, bundle, context)
        }
    }

    companion object {
        fun getInstance(): VisitorPushWatcher {
            return InstanceHolder.instance
        }

        const val MESSAGE_ACTION_MSG_VISITOR_UPDATE_CONFIG = "MESSAGE_ACTION_MSG_VISITOR_UPDATE_CONFIG"

        const val MESSAGE_VISITOR_CONFIG_DATA_KEY = "KEY_MESSAGE_VISITOR_CONFIG_UPDATE"
    }

    private object InstanceHolder {
        val instance = VisitorPushWatcher()
    }
}
