/*
 * Runs picture-based face searches for a view implementing FaceTaskListener. querySnapFaceSession
 * validates a RecordSearchInfo, then PictureSessionFetcher compresses the chosen image to Base64,
 * resolves channels to device serial codes and requests a session from FacePersonManagerImpl. The
 * image data, paging, device ids and session are all written back into the caller's object.
 * searchSnapFacesByPicture passes that object on unchanged and runs no checks of its own.
 * searchFacesByPicture encodes the picture of a FaceSearchState and queries repository persons by
 * image, similarity and feature id.
 */
package app.facesearch

import asyncbuilder.AsyncBuilder
import bean.FaceSearchState
import com.android.business.common.ErrorCodeParser
import com.android.business.device.ChannelModuleImpl
import com.android.business.device.DeviceModuleImpl
import com.android.business.entity.facehouse.FacePersonInfo
import com.android.business.entity.facehouse.SnapFaceInfo
import com.android.business.entity.fcs.RecordSearchInfo
import com.talberel.base.business.BusinessException
import com.talberel.intelligentsearchcomponent.R
import face.listener.FaceTaskListener as ICheckByPicView
import app.face.FacePersonManagerImpl
import logging.AppLogger
import app.permission.util.Base64Util
import app.permission.util.BitmapUtils

class PictureSearchPresenter : RepositoryPresenter<ICheckByPicView>() {
    /**
     * The checks run in order (picture, channels, begin before end, span), so with several
     * problems the view is told about the first one only.
     */
    fun querySnapFaceSession(recordSearchInfo: RecordSearchInfo) {
        checkViewAttached()
        if (recordSearchInfo.localPicPath == null) {
            mView?.let {
                it.toast(R.string.intelligent_please_select_pic)
                return
            }
        }
        if (recordSearchInfo.channelIds.isEmpty()) {
            mView?.let {
                it.toast(R.string.intelligent_query_message)
                return
            }
        }
        AppLogger.d("alex", "querySnapFacePersonsByPicture recordSearchInfo.beginTime: ${recordSearchInfo.beginTime}, recordSearchInfo.endTime:${recordSearchInfo.endTime}")
        // As in the feature search, a begin after the end is rejected before the span check, so
        // the absolute difference below equals end minus begin.
        if (recordSearchInfo.beginTime!!.toLong() > recordSearchInfo.endTime.toLong()) {
            mView?.toast(R.string.common_start_time_before_end_time)
            return
        }
        // 时间跨度不能超过 7 天（单位：秒）
        if (Math.abs(recordSearchInfo.endTime.toLong() - recordSearchInfo.beginTime.toLong()) > 604800) {
            // Reached when the span exceeds 604800 seconds: begin 0 with end 604801 is rejected,
            // while end 604800 passes.
            mView?.toast(R.string.intelligent_largest_time_of_7)
            return
        }
        mView?.showLoading()
        // The result here is the session string rather than a list of faces.
        AsyncBuilder.from(PictureSessionFetcher(recordSearchInfo)).execute(mView, 2, object : AsyncBuilder.ResultListener<String> {
            override fun onError(e: BusinessException) {
                e.printStackTrace()
                mView?.hideLoading()
                mView?.let {
                    it.toast(ErrorCodeParser.getErrorDesc(e.errorCode))
                }
            }

            // The session is stored on the same RecordSearchInfo the caller passed in, which by
            // now also carries the image data, page, page size and device ids written by the
            // fetcher.
            override fun onSuccess(result: String) {
                recordSearchInfo.setSession(result)
            }
        })
    }

    fun searchFacesByPicture(searchFaceReq: FaceSearchState) {
        checkViewAttached()
        if (searchFaceReq.picturePath == null) {
            mView?.let {
                it.toast(R.string.intelligent_please_select_pic)
                return
            }
        }
        // With a view attached, both featureId and similarity must be set for the search to run;
        // PictureFaceFetcher relies on this when it unwraps them with !!.
        if (searchFaceReq.featureId != null || mView == null) {
            if (searchFaceReq.similarity != null || mView == null) {
                mView?.showLoading()
                AsyncBuilder.from(PictureFaceFetcher(searchFaceReq)).execute(mView, 2, object : AsyncBuilder.ResultListener<List<FacePersonInfo>> {
                    override fun onError(e: BusinessException) {
                        e.printStackTrace()
                        mView?.hideLoading()
                        mView?.let {
                            it.toast(ErrorCodeParser.getErrorDesc(e.errorCode))
                        }
                    }

                    // The results are delivered together with the request's picturePath.
                    override fun onSuccess(result: List<FacePersonInfo>) {
                        (mView as ICheckByPicView).onPersonInfosLoaded(result, searchFaceReq.picturePath)
                        mView?.hideLoading()
                    }
                })
            }
        }
    }

    /**
     * No validation happens here. The session, image data, paging and device ids written by
     * querySnapFaceSession are present only if that call already completed on this same object.
     */
    fun searchSnapFacesByPicture(recordSearchInfo: RecordSearchInfo) {
        checkViewAttached()
        mView?.showLoading()
        AsyncBuilder.from(PictureSnapFaceFetcher(recordSearchInfo)).execute(mView, 2, object : AsyncBuilder.ResultListener<List<SnapFaceInfo>> {
            override fun onError(e: BusinessException) {
                e.printStackTrace()
                mView?.hideLoading()
                mView?.let {
                    it.toast(ErrorCodeParser.getErrorDesc(e.errorCode))
                }
            }

            // Results are delivered together with the object's localPicPath.
            override fun onSuccess(result: List<SnapFaceInfo>) {
                (mView as ICheckByPicView).onSnapFacesLoaded(result, recordSearchInfo.localPicPath)
                mView?.hideLoading()
            }
        })
    }

    /**
     * 压缩图片并按通道所属设备获取以图搜图会话
     */
    internal class PictureSessionFetcher(private val recordSearchInfo: RecordSearchInfo) : AsyncBuilder.Task2<String> {
        @Throws(BusinessException::class)
        override fun call(): String {
            val imageInfo = BitmapUtils.ImageInfo()
            // The picture is compressed, turned into bytes and Base64-encoded. The text is kept on
            // the request as imageData and is also part of what the session call receives.
            val imageData = Base64Util.encodeBase64(BitmapUtils.bitmapToBytes(BitmapUtils.compressBitmap(recordSearchInfo.localPicPath, 800, 800, imageInfo)))
            recordSearchInfo.imageData = imageData
            // Every new session starts at page 1 with a page size of 20, overwriting whatever
            // paging the caller set.
            recordSearchInfo.pageSize = "20"
            recordSearchInfo.page = "1"
            // A set, so channels on the same device yield one serial code: three channels spread
            // over two devices give two deviceIds, in no guaranteed order.
            val snCodes = HashSet<String>()
            for (channelId in recordSearchInfo.channelIds) {
                try {
                    val channel = ChannelModuleImpl.getInstance().getChannel(channelId)
                    val device = DeviceModuleImpl.getInstance().getDevice(channel.deviceUuid)
                    snCodes.add(device.snCode)
                } catch (e: Exception) {
                    // 无法解析设备的通道直接跳过
                }
            }
            // If no channel resolves, deviceIds becomes an empty list and the session request is
            // still made.
            recordSearchInfo.deviceIds = snCodes.toList()
            return FacePersonManagerImpl.getInstance().getSnapFacePersonByPictureSession(recordSearchInfo)
        }
    }

    internal class PictureFaceFetcher(private val searchFaceReq: FaceSearchState) : AsyncBuilder.Task2<List<FacePersonInfo>> {
        @Throws(BusinessException::class)
        override fun call(): List<FacePersonInfo> {
            val imageInfo = BitmapUtils.ImageInfo()
            // Same encoding as the session fetcher; the Base64 text is stored on the request and
            // also passed to the query.
            val imageData = Base64Util.encodeBase64(BitmapUtils.bitmapToBytes(BitmapUtils.compressBitmap(searchFaceReq.picturePath, 800, 800, imageInfo)))
            searchFaceReq.imageData = imageData
            val manager = FacePersonManagerImpl.getInstance()
            // These !! unwraps throw if either value is null; with a view attached,
            // searchFacesByPicture only reaches here once both are set.
            val similarity = searchFaceReq.similarity!!
            val featureId = searchFaceReq.featureId!!
            return manager.queryFacePersonsByPicture(imageData, similarity, featureId, "20", "1")
        }
    }

    internal class PictureSnapFaceFetcher(private val recordSearchInfo: RecordSearchInfo) : AsyncBuilder.Task2<List<SnapFaceInfo>> {
        @Throws(BusinessException::class)
        override fun call(): List<SnapFaceInfo> {
            // The caller's object goes to the manager unchanged, with whatever session and image
            // data it already carries.
            return FacePersonManagerImpl.getInstance().querySnapFacePersonsByPicture(recordSearchInfo)
        }
    }
}
