/*
 * Two report queries share one base. Each builds a RetailDemographicsParam and asks the data
 * adapter for the user portrait report, and isV130Platform decides which fields are filled. On
 * that platform the default query blanks both count type and date. The filtered query always sends
 * count type, date, shop code and sex, and adds a data type only on that platform.
 */
package retail.flow

import app.retail.base.BaseRetailViewModel
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.retail.RetailDemographicsParam
import com.android.business.entity.retail.RetailUserPortrait
import com.talberel.base.business.BusinessException

sealed class RetailPortraitQuery : BaseRetailViewModel<RetailUserPortrait>(){
    protected fun isV130Platform() : Boolean {
        return DataAdapterImpl.getInstance().retailVersionInfo.overV130Platform()
    }

    class DefaultPortraitQuery : RetailPortraitQuery() {
        @Throws(BusinessException::class)
        override fun fetchRefresh(
            countType: Int,
            code: String,
            time: Long
        ): RetailUserPortrait {
            val param = RetailDemographicsParam().apply {
                // Both fields are blank on the V130 platform and filled otherwise.
                this.countType = if(isV130Platform()) "" else countType.toString()
                this.date = if (!isV130Platform()) getStartTime(countType, time) else ""
            }
            return DataAdapterImpl.getInstance().retailSmrtApiUserPortraitReport(param)
        }
    }

    class FilteredPortraitQuery : RetailPortraitQuery() {
        var dataType = -1
        val sexCode : Int
            get() {
                // Read back from the stored string, so setSex(3) stores an empty sex and this
                // returns 0.
                return when (sex) {
                    "1" -> 1
                    "2" -> 2
                    else -> 0
                }
            }

        // 性别编码1、2原样作为查询参数，其余值使用空白
        fun setSex(sexCode: Int) {
            sex = when {
                1 == sexCode -> "1"
                2 == sexCode -> "2"
                else -> ""
            }
            this.selectedSexCode = sexCode
        }

        private var sex: String = ""
        private var selectedSexCode = 0

        @Throws(BusinessException::class)
        override fun fetchRefresh(countType: Int, code: String, time: Long): RetailUserPortrait {
            val param = RetailDemographicsParam().apply {
                this.countType = countType.toString()
                this.date = getStartTime(countType, time)
                this.shopCode = code
                this.sex = this@FilteredPortraitQuery.sex
                if(isV130Platform()) {
                    // Inside apply this assigns the param's dataType, and an unset -1 becomes "0".
                    dataType = if(this@FilteredPortraitQuery.dataType > -1) this@FilteredPortraitQuery.dataType.toString() else "0"
                }
            }
            return DataAdapterImpl.getInstance().retailSmrtApiUserPortraitReport(param)
        }
    }
}
