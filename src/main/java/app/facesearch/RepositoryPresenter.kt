/*
 * Loads face repositories page by page and delivers them to a view implementing
 * FaceRepositoryListener; the feature and picture search presenters extend it. Loading is shown
 * before the background fetch and hidden on both success and failure.
 */
package app.facesearch

import asyncbuilder.AsyncBuilder
import com.android.business.entity.facehouse.FaceRepositoryInfo
import com.talberel.base.business.BusinessException
import face.listener.FaceRepositoryQuery as IFaceRepositoryPresenter
import face.listener.FaceRepositoryListener as IFaceRepositoryView
import app.face.FacePersonManagerImpl
import mvpbase.BasePresenter

open class RepositoryPresenter<T : IFaceRepositoryView> : BasePresenter<IFaceRepositoryView>(), IFaceRepositoryPresenter {

    /**
     * Errors are printed and otherwise dropped; the view only ever receives results through
     * onRepositories.
     */
    override fun queryFaceRepositories(searchKey: String, pageNum: Int, pageSize: Int) {
        checkViewAttached()
        mView?.showLoading()
        AsyncBuilder.from(FaceRepositoryFetcher(searchKey, pageNum, pageSize))
            .execute(mView, 2, object : AsyncBuilder.ResultListener<List<FaceRepositoryInfo>> {
                override fun onError(e: BusinessException) {
                    e.printStackTrace()
                    mView?.hideLoading()
                }

                override fun onSuccess(datas: List<FaceRepositoryInfo>) {
                    mView?.onRepositories(datas)
                    mView?.hideLoading()
                }
            })
    }

    /**
     * Holds the search key and paging values and passes them unchanged to FacePersonManagerImpl on
     * the background call.
     */
    internal class FaceRepositoryFetcher(
        private val searchKey: String,
        private val pageNum: Int,
        private val pageSize: Int
    ) : AsyncBuilder.Task2<List<FaceRepositoryInfo>> {
        @Throws(BusinessException::class)
        override fun call(): List<FaceRepositoryInfo> {
            return FacePersonManagerImpl.getInstance().getFaceRepositories(searchKey, pageNum, pageSize)
        }
    }
}
