/*
 * Runs feature-based face searches for a view that implements FacePersonListener. It can load
 * person types, query repository persons by a feature id, and query historical snapshots for a
 * feature within a time window. Each public method checks that the view is attached, shows
 * loading, and hands a nested Task2 fetcher to AsyncBuilder. The result listener passes data to
 * the matching view callback and hides loading on both success and error. The fetchers are nested,
 * not inner, classes and only read from the FaceDataCache or FacePersonManagerImpl singletons, so
 * they share no presenter state.
 */
package app.facesearch

import asyncbuilder.AsyncBuilder
import bean.FaceSearchState
import com.android.business.common.ErrorCodeParser
import com.android.business.entity.facehouse.FacePersonInfo
import com.android.business.entity.facehouse.FacePersonType
import com.android.business.entity.facehouse.SnapFaceInfo
import com.android.business.entity.fcs.RecordSearchInfo
import com.talberel.base.business.BusinessException
import com.talberel.intelligentsearchcomponent.R
import face.listener.FacePersonListener as ICheckByFeatureView
import app.face.FacePersonManagerImpl
import app.face.FaceDataCache
import logging.AppLogger

class FeatureSearchPresenter : RepositoryPresenter<ICheckByFeatureView>() {
    /**
     * Unlike the two search methods, a failure here is only printed and the loading indicator
     * hidden, with no toast to the user.
     */
    fun loadFacePersonTypes() {
        checkViewAttached()
        mView?.showLoading()
        AsyncBuilder.from(
            FacePersonTypeFetcher()
        )
            .execute(mView, 2, object : AsyncBuilder.ResultListener<List<FacePersonType>> {
                override fun onError(e: BusinessException) {
                    e.printStackTrace()
                    mView?.hideLoading()
                }

                // The cast to the FacePersonListener alias is what exposes onPersonTypes; loading
                // is hidden only after the view has received the list.
                override fun onSuccess(result: List<FacePersonType>) {
                    (mView as ICheckByFeatureView).onPersonTypes(result)
                    mView?.hideLoading()
                }
            })
    }

    fun searchFaces(searchFaceReq: FaceSearchState) {
        checkViewAttached()
        // When a view is attached, the search needs featureId; without it the method returns with
        // neither loading nor a message.
        if (searchFaceReq.featureId != null || mView == null) {
            mView?.showLoading()
            AsyncBuilder.from(
                FeatureFaceFetcher(searchFaceReq)
            ).execute(mView, 2, object : AsyncBuilder.ResultListener<List<FacePersonInfo>> {
                override fun onError(e: BusinessException) {
                    e.printStackTrace()
                    mView?.hideLoading()
                    mView?.let {
                        // The numeric error code is turned into user-facing text by
                        // ErrorCodeParser before it is toasted.
                        it.toast(ErrorCodeParser.getErrorDesc(e.errorCode))
                    }
                }

                override fun onSuccess(result: List<FacePersonInfo>) {
                    (mView as ICheckByFeatureView).onPersonInfos(result)
                    mView?.hideLoading()
                }
            })
        }
    }

    /**
     * 查询以特征搜索人历史抓拍结果
     */
    fun searchSnapFaces(recordSearchInfo: RecordSearchInfo) {
        checkViewAttached()
        if (recordSearchInfo.channelIds.isEmpty()) {
            mView?.let {
                it.toast(R.string.intelligent_query_message)
                return
            }
        }
        AppLogger.d("alex", "querySnapFacePersonsByFeature recordSearchInfo.beginTime: ${recordSearchInfo.beginTime}, recordSearchInfo.endTime:${recordSearchInfo.endTime}")
        // Equal begin and end times pass; only a begin strictly after the end is rejected, which
        // also makes the absolute difference below equal to end minus begin.
        if (recordSearchInfo.beginTime.toLong() > recordSearchInfo.endTime.toLong()) {
            mView?.toast(R.string.common_start_time_before_end_time)
            return
        }
        // 时间跨度不能超过 7 天（单位：秒）
        if (Math.abs(recordSearchInfo.beginTime.toLong() - recordSearchInfo.endTime.toLong()) > 604800) {
            // Reached when the span exceeds 604800 seconds: begin 1000 with end 605801 gives
            // 604801 and lands here, while end 605800 gives exactly 604800 and passes.
            mView?.toast(R.string.intelligent_largest_time_of_7)
            return
        }
        mView?.showLoading()
        // The caller's RecordSearchInfo is not sent as is; the fetcher builds its own query from
        // selected fields.
        val fetcher = FeatureSnapFaceFetcher(recordSearchInfo)
        AsyncBuilder.from(fetcher).execute(mView, 2, object : AsyncBuilder.ResultListener<List<SnapFaceInfo>> {
            override fun onError(e: BusinessException) {
                e.printStackTrace()
                mView?.hideLoading()
                mView?.let {
                    it.toast(ErrorCodeParser.getErrorDesc(e.errorCode))
                }
            }

            override fun onSuccess(result: List<SnapFaceInfo>) {
                (mView as ICheckByFeatureView).onSnapFaces(result)
                mView?.hideLoading()
            }
        })
    }

    /**
     * Runs on AsyncBuilder's background task and returns the cache's personTypes list directly,
     * without filtering.
     */
    internal class FacePersonTypeFetcher
        : AsyncBuilder.Task2<List<FacePersonType>> {
        override fun call(): List<FacePersonType> {
            // Types come from FaceDataCache, not the FacePersonManagerImpl used by the
            // other fetchers.
            val manager = FaceDataCache.getInstance()
            return manager.personTypes
        }
    }

    /**
     * Repository id, person name, gender, feature id and person id come from the request, while
     * the other arguments are fixed string literals.
     */
    internal class FeatureFaceFetcher(private val searchFaceReq: FaceSearchState) : AsyncBuilder.Task2<List<FacePersonInfo>> {
        @Throws(BusinessException::class)
        override fun call(): List<FacePersonInfo> {
            val manager = FacePersonManagerImpl.getInstance()
            return manager.queryFacePersonsByFeature(
                searchFaceReq.repositoryId,
                "", searchFaceReq.personName,
                "", searchFaceReq.gender, searchFaceReq.featureId, "20", searchFaceReq.personId,
                "1"
            )
        }
    }

    internal class FeatureSnapFaceFetcher(private val recordSearchInfo: RecordSearchInfo) : AsyncBuilder.Task2<List<SnapFaceInfo>> {
        @Throws(BusinessException::class)
        override fun call(): List<SnapFaceInfo> {
            // A fresh RecordSearchInfo receives exactly twelve fields: age range, channels,
            // gender, mask, glasses, beard, page, page size, optional and time range. Any other
            // data the caller's object holds, such as a picture path or session, never reaches
            // this query.
            val query = RecordSearchInfo().also {
                it.beginAge = recordSearchInfo.beginAge
                it.endAge = recordSearchInfo.endAge
                it.channelIds = recordSearchInfo.channelIds
                it.gender = recordSearchInfo.gender
                it.mask = recordSearchInfo.mask
                it.glasses = recordSearchInfo.glasses
                it.beard = recordSearchInfo.beard
                it.page = recordSearchInfo.page
                it.pageSize = recordSearchInfo.pageSize
                it.optional = recordSearchInfo.optional
                it.beginTime = recordSearchInfo.beginTime
                it.endTime = recordSearchInfo.endTime
            }
            return FacePersonManagerImpl.getInstance().querySnapFacePersonsByFeature(query)
        }
    }
}
