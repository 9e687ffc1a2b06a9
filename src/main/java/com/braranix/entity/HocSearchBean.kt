/*
 * Describes one search source: its priority, id and name, a worker-thread function that returns
 * results for a SearchReq, and a function that builds the Intent for more results.
 */
package com.braranix.entity

import android.app.Activity
import android.content.Intent
import androidx.annotation.WorkerThread

data class HocSearchBean(
    var priority: Int = 0,
    var id: String,
    var name: String,
    @WorkerThread var getSearchResp: (SearchReq, Activity?) -> List<SearchResp>?,
    var actionMore: (SearchReq) -> Intent
) {

    /**
     * Equality and hashCode use only id, so two beans with the same id count as duplicates in sets
     * and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HocSearchBean) return false

        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "HocSearchBean(priority=$priority, id=$id, name=$name, getSearchResp=$getSearchResp, actionMore=$actionMore)"
    }


}
