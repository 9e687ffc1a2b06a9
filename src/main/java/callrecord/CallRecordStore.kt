package callrecord

import android.content.Context
import app.permission.util.TimeFormatter
import com.velvara.ability.AbilityRouter
import com.android.business.entity.EvroNexInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The intercom's call records (newest first, at most 100), kept in the app's preferences. A
 * finished call is added and handed to the listeners while sync is on.
 */
class CallRecordStore private constructor() {
    fun interface Listener {
        fun onEvroNexInfo(evroNexInfo: EvroNexInfo)
    }

    private val listeners = mutableListOf<Listener>()
    private var syncEnabled = true
    private val prefs get() = AbilityRouter.getApplication().getSharedPreferences("evronex_call_records", Context.MODE_PRIVATE)

    fun getRecords(): MutableList<EvroNexInfo> =
        Gson().fromJson<MutableList<EvroNexInfo>>(prefs.getString("records", null), object : TypeToken<MutableList<EvroNexInfo>>() {}.type)
            ?: mutableListOf()

    private fun save(records: List<EvroNexInfo>) {
        prefs.edit().putString("records", Gson().toJson(records.take(100))).apply()
    }

    /** A call to or from the number ended; answeredAt is 0 when nobody answered. */
    fun addRecord(number: String?, outgoing: Boolean, answeredAt: Long) {
        val now = System.currentTimeMillis()
        val record = EvroNexInfo().apply {
            id = java.util.UUID.randomUUID().toString()
            callNumber = number
            callTime = now.toString()
            formatCallTime = TimeFormatter.formatDateTime(now)
            callType = if (outgoing) "0" else "1"
            endState = if (answeredAt > 0) "1" else "0"
            talkTime = if (answeredAt > 0) ((now - answeredAt) / 1000).toString() else "0"
            formatTalkTime = TimeFormatter.formatDuration(if (answeredAt > 0) now - answeredAt else 0)
        }
        save(listOf(record) + getRecords())
        if (syncEnabled) {
            listeners.toList().forEach { it.onEvroNexInfo(record) }
        }
    }

    fun deleteRecords(ids: List<String>) = save(getRecords().filter { it.id !in ids })

    fun setSyncEnabled(enabled: Boolean) {
        syncEnabled = enabled
    }

    fun registerListener(listener: Listener) {
        listeners.add(listener)
    }

    /** The record screen is gone: no listener is told any more. */
    fun release() = listeners.clear()

    companion object {
        private val instance = CallRecordStore()

        @JvmStatic
        fun getInstance() = instance
    }
}
