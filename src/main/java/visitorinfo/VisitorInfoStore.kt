package visitorinfo

import com.android.business.entity.VisitorInfo

/** The visitor information of the platform's visitor settings, as last read. */
object VisitorInfoStore {
    var visitorInfo: VisitorInfo? = null
        private set

    fun saveVisitorInfo(info: VisitorInfo?) {
        visitorInfo = info
    }
}
