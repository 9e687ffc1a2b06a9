package formatter

import visitorinfo.VisitorInfoStore

/** The remark of the visitor settings' visitor information; empty while there is none. */
object RemarkHelper {
    fun getRemark(): String = VisitorInfoStore.visitorInfo?.remark ?: ""
}
