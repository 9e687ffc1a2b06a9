/*
 * Base presenter that holds a view reference between attachView and detachView and disposes its
 * subscriptions when detached.
 */
package mvpbase

import io.reactivex.disposables.CompositeDisposable

open class BasePresenter<T : BaseView> {
    protected var mView: T? = null

    private var disposables: CompositeDisposable = CompositeDisposable()

    private val isViewAttached: Boolean
        get() = mView != null

    open fun attachView(mRootView: T) {
        mView = mRootView
    }

    fun checkViewAttached() {
        // Throws when no view is attached, so callers can check before they use mView.
        if (!isViewAttached) throw NotAttachedException()
    }

    open fun detachView() {
        mView = null

        // The composite is never recreated, so after one detach it stays disposed even if the
        // presenter is attached again.
        if (!disposables.isDisposed()) {
            disposables.dispose()
        }
    }

    fun getView(): T? {
        return mView
    }

    private class NotAttachedException : RuntimeException("Please call IPresenter.attachView(IBaseView) before requesting data to the IPresenter")
}
