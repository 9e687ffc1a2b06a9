/*
 * Caches the store organisation group and the server date in process-wide singleton state,
 * fetching both through DataAdapterImpl. loadStoreGroup fetches the tree on first use or on
 * refresh and keeps its first group. It then walks that group to stamp every nested group and
 * device with an address path built from group names. getServerDate caches the date string under a
 * lock, getServerTimeMillis parses it, and getTimeForMode derives a timestamp for a mode from that
 * result.
 */
package app.store

import androidx.annotation.WorkerThread
import app.util.DateUtils
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.CustomDevice
import com.android.business.entity.CustomGroup
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 注释：商户Store内部数据Cache类
 */
object GroupStoreCache{
    
    private var storeGroup: CustomGroup? = null
    private var serverDate: String? = null
    private val lock = Any()
    
    /**
     * 把StoreAddress赋值给以及子孙级
     */
    private fun applyStoreAddress(pos: CustomGroup, address: String) {
        pos.setExtandAttributeValue ("key_store_address", address)
        // The organisation tree fills groupList and deviceList; dataList is read when it is set.
        (pos.dataList ?: pos.groupList.orEmpty() + pos.deviceList.orEmpty()).forEach {
            if (it is CustomDevice) {
                it.setExtandAttributeValue ("key_store_address", address)
            } else if (it is CustomGroup) {
                // A child group's path is the parent path plus ">" plus its own name, so a group
                // East under Root gets "Root>East".
                applyStoreAddress(it, "${address}>${it.groupName}")
            }
        }
    }
    
    /**
     * 获取服务器时间，不进行任何缓存
     */
    private  fun fetchServerDate(): String {
        // Any exception leaves the empty string, which getServerDate treats as not cached.
        var date = ""
        try {
            date = DataAdapterImpl.getInstance().retailSmrtApiServerDate()
        } catch (e: Exception) {
        }
        return date
    }
    
    /**
     * 获得服务器时间毫秒数
     */
    @WorkerThread
    fun getServerTimeMillis(refresh: Boolean = false): Long {
        val serverDate = getServerDate(refresh)
        return try {
            // Only the day is parsed, so the result is midnight of the server date in the default
            // time zone. Any parse failure, including an empty date, falls back to the device
            // clock.
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(serverDate)!!.time
        } catch (e: Exception) {
            System.currentTimeMillis()
        }
    }
    
    /**
     * 获取服务器时间，进行Cache
     */
    @WorkerThread
    fun getServerDate(refresh: Boolean): String {
        synchronized(lock) {
            // An empty result from a failed fetch is not kept, so the next read fetches
            // again.
            if (refresh || serverDate.isNullOrEmpty()) {
                serverDate = fetchServerDate()
            }
            return serverDate!!
        }
    }
    
    /**
     * 根据开始结束时间模式，获取毫秒数
     */
    @WorkerThread
    fun getTimeForMode(startEndTimeMode: Int): Long {
        var now: Long = getServerTimeMillis(false);
        // Mode 1 returns the parsed server day unchanged, mode 2 passes it through
        // DateUtils.dayLastSecond, and any other value throws.
        when (startEndTimeMode) {
            1 -> {
                // 模式1直接使用服务器时间
            }
            2 -> now = DateUtils.dayLastSecond(now)
            else -> throw IllegalArgumentException("$startEndTimeMode not supported!")
        }
        return now
    }
    
    /**
     * 获得Cache对象
     */
    fun getStoreGroup(): CustomGroup? {
        return storeGroup
    }
    
    /**
     * 获取Cache对象，如果没有，那么进行一次初始化
     */
    @Synchronized
    fun loadStoreGroup(refresh: Boolean = false): CustomGroup  {
        // @Synchronized locks the object itself, which is a different monitor from the lock used
        // by getServerDate.
        if (storeGroup == null || refresh) {
            val groups = DataAdapterImpl.getInstance().retailSmrtApiOrganizationTree("1", "")
            storeGroup = zd.CollectionHelpers.firstOrNull(groups)
            applyStoreAddress(storeGroup!!, storeGroup!!.groupName)
        }
        return storeGroup!!
    }
    
    
}
