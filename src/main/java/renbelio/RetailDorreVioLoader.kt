/*
 * Fetches area table rows through DataAdapterImpl for a date type, code and time, giving one list
 * per queried period. dateType 2 queries seven consecutive days ending at time. Any other type
 * queries a single period. Each non-empty period list is prefixed with a getDorreVio row.
 */
package renbelio

import app.calendar.getDorreVio
import app.retail.base.BaseRetailViewModel
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.retail.RetailAreaDorreVio

class RetailDorreVioLoader :
    BaseRetailViewModel<List<List<RetailAreaDorreVio>>>() {

    private fun loadDayTable(dateType: Int, code: String, time: Long): List<RetailAreaDorreVio> {
        try {
            val startTime: String = getStartTime(dateType, time)
            val resp: List<RetailAreaDorreVio> = DataAdapterImpl.getInstance()
                .retailSmrtApiAreaTable(startTime, code)
            // Failures and empty responses both yield an empty list; only a response with data
            // gets the leading getDorreVio row.
            if (resp.isEmpty()) return resp
            val rows = ArrayList<RetailAreaDorreVio>()
            rows.add(getDorreVio())
            rows.addAll(resp)
            return rows
        } catch (e: Exception) {
        }
        return emptyList()
    }

    override fun fetchRefresh(
        dateType: Int,
        code: String,
        time: Long
    ): List<List<RetailAreaDorreVio>> {
        val result = ArrayList<List<RetailAreaDorreVio>>()
        if (2 == dateType) {
            var count: Int
            val maxLen = 7
            var zeroSize = 0
            count = 0
            while (count < maxLen) {
                // Steps back whole days from time: count 0 gives time minus 6 days and count 6
                // gives time itself, so the days run oldest first.
                val startTime: Long = time - ((maxLen - 1) - count) * 24 * 60 * 60 * 1000
                val list = loadDayTable(dateType, code, startTime)
                // Empty days are still added as empty lists so each position keeps its day. The
                // result is emptied only when all seven days came back empty.
                if (list.isEmpty()) zeroSize++
                result.add(list)
                count++
            }
            if (zeroSize == maxLen) return emptyList()
        } else {
            val list = loadDayTable(dateType, code, time)
            // A single empty period yields an empty outer list, not a list holding one empty list.
            if (list.isEmpty()) return emptyList()
            result.add(list)
        }
        return result
    }
}
