/*
 * Base class for a source of alerts, messages and map marks. Subclasses fetch data in getAlert,
 * getMessage and getMapMark on a worker thread. Results then reach listeners through the on…
 * dispatch methods, which loop over one Vector per kind. Each listener is kept once, and removal
 * drops the first equal entry. init records the message type and source type that the source
 * serves, along with which message features it has. messageType reads that type back.
 */
package com.braranix.entity

import android.content.Context
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import androidx.fragment.app.Fragment
import com.braranix.entity.common.BaseMsgFilterFragment
import logging.AppLogger
import java.util.Vector

abstract class HOCMessageObserver {

    /**
     * These capability flags are plain public fields for Java callers, and each starts false. Only
     * the message-related ones are also set through the longer init.
     */
    @JvmField
    var mReceiveRealTimeAlert = false

    @JvmField
    var mReceiveHistoryAlert = false

    @JvmField
    var mReceiveRealTimeMsg = false

    @JvmField
    var mReceiveHistoryMsg = false

    @JvmField
    var mHasGetPltAlertAPI = false

    @JvmField
    var mHasGetPltMessageAPI = false

    /**
     * There is one listener list per callback kind, in registration order. Vector synchronizes its
     * own add, remove and contains calls.
     */
    private val mGetAlertListener = Vector<OnGetAlertListener>()
    private val mGetMsgListener = Vector<OnGetMessageListener>()
    private val mGetMarkListener = Vector<OnGetMapMarkListener>()

    var comparator: Comparator<Any>? =  null

    /**
     * Receives alert results for real-time or history requests, list updates and deletions, and an
     * Int failure reason.
     */
    interface OnGetAlertListener {

        fun onGetRealTimeAlertSuccess(
            req: GetAlertReq?,
            msgList: List<AlertBean>
        )

        fun onGetHistoryAlertSuccess(
            req: GetAlertReq?,
            msgList: List<AlertBean>
        )

        fun onUpdateAlertList(msgList: List<AlertBean>)

        fun onDeleteAlertList(msgList: List<AlertBean>)

        fun onGetNewAlertFailed(reason: Int)
    }

    interface OnGetMessageListener {

        fun onGetRealTimeMessageSuccess(
            req: GetMessageReq?,
            msgList: List<MessageBean>
        )

        fun onGetHistoryMessageSuccess(
            req: GetMessageReq?,
            msgList: List<MessageBean>
        )

        fun onUpdateMessageList(msgList: List<MessageBean>)

        fun onDeleteMessageList(msgList: List<MessageBean>)

        fun onGetNewMessageFailed(reason: Int)
    }

    /**
     * Map-mark listeners receive only a success list or a failure reason.
     */
    interface OnGetMapMarkListener {

        fun onGetMapMarkListSuccess(
            req: GetMapMarkReq<*>,
            msgList: List<TempMark<*>>
        )

        fun onGetMapMarkListFailed(reason: Int)
    }

    /**
     * The default returns an empty list, so a subclass that doesn't override this reports no
     * alerts.
     */
    @WorkerThread
    open fun getAlert(req: GetAlertReq): List<AlertBean> {
        return mutableListOf()
    }

    @WorkerThread
    open fun getMessage(req: GetMessageReq): List<MessageBean> {
        return mutableListOf()
    }

    @WorkerThread
    open fun getMapMark(req: GetMapMarkReq<*>): List<TempMark<*>> {
        return mutableListOf()
    }

    /**
     * The contains check stops a second registration of the same listener, so it never gets the
     * same callback twice.
     */
    fun addOnGetMarkListener(listener: OnGetMapMarkListener) {
        if (!mGetMarkListener.contains(listener)) {
            mGetMarkListener.addElement(listener)
        }
        AppLogger.log("leer", "addOnGetMessageListener this@$this")
    }

    fun addOnGetAlertListener(listener: OnGetAlertListener) {
        if (!mGetAlertListener.contains(listener)) {
            mGetAlertListener.addElement(listener)
        }
        AppLogger.log("leer", "addOnGetAlertListener this@$this")
    }

    fun addOnGetMessageListener(listener: OnGetMessageListener) {
        if (!mGetMsgListener.contains(listener)) {
            mGetMsgListener.addElement(listener)
        }
        AppLogger.log("leer", "addOnGetMessageListener this@$this")
    }

    /**
     * This does nothing if the listener was never added.
     */
    fun removeOnGetMarkListener(listener: OnGetMapMarkListener) {
        mGetMarkListener.removeElement(listener)
    }

    fun removeOnGetAlertListener(listener: OnGetAlertListener) {
        mGetAlertListener.removeElement(listener)
    }

    fun removeOnGetMessageListener(listener: OnGetMessageListener) {
        mGetMsgListener.removeElement(listener)
    }
    /**
     * Passes the same request and list to every alert listener, in the order they were added.
     */
    @UiThread
    fun  onGetRealTimeAlertSuccess(req: GetAlertReq?, msgList: List<AlertBean>) {
        mGetAlertListener.forEach {
            it.onGetRealTimeAlertSuccess(req, msgList)
        }
    }

    @UiThread
    fun  onGetHistoryAlertSuccess(req: GetAlertReq?, msgList: List<AlertBean>) {
        mGetAlertListener.forEach {
            it.onGetHistoryAlertSuccess(req, msgList)
        }
    }

    @UiThread
    fun onUpdateAlertList(msgList: List<AlertBean>) {
        mGetAlertListener.forEach {
            it.onUpdateAlertList(msgList)
        }
    }

    @UiThread
    fun onDeleteAlertList(msgList: List<AlertBean>) {
        mGetAlertListener.forEach {
            it.onDeleteAlertList(msgList)
        }
    }

    @UiThread
    fun  onGetRealTimeMessageSuccess(req: GetMessageReq?, msgList: List<MessageBean>) {
        mGetMsgListener.forEach {
            it.onGetRealTimeMessageSuccess(req, msgList)
        }
    }

    @UiThread
    fun  onGetHistoryMessageSuccess(req: GetMessageReq?, msgList: List<MessageBean>) {
        mGetMsgListener.forEach {
            it.onGetHistoryMessageSuccess(req, msgList)
        }
    }

    @UiThread
    fun onUpdateMessageList(msgList: List<MessageBean>) {
        mGetMsgListener.forEach {
            it.onUpdateMessageList(msgList)
        }
    }

    @UiThread
    fun onDeleteMessageList(msgList: List<MessageBean>) {
        mGetMsgListener.forEach {
            it.onDeleteMessageList(msgList)
        }
    }

    @UiThread
    fun onGetMapMarkListSuccess(req: GetMapMarkReq<*>, markList: List<TempMark<*>>) {
        mGetMarkListener.forEach {
            it.onGetMapMarkListSuccess(req, markList)
        }
    }

    /**
     * reason is an Int code such as REASON_OF_GET_MSG_FAILED from the companion object.
     */
    @UiThread
    fun onGetMapMarkListFailed(reason: Int) {
        mGetMarkListener.forEach {
            it.onGetMapMarkListFailed(reason)
        }
    }

    @UiThread
    fun onGetNewAlertFailed(reason: Int) {
        mGetAlertListener.forEach {
            it.onGetNewAlertFailed(reason)
        }
    }

    @UiThread
    fun onGetNewMessageFailed(reason: Int) {
        mGetMsgListener.forEach {
            it.onGetNewMessageFailed(reason)
        }
    }

    fun onGetClickMapMarkFragment(arg: Any): Fragment? {
        return null
    }

    /**
     * Subclasses return a filter screen for the given message type, and null means no filter.
     */
    @UiThread
    open fun onGetFilterFragment(msgType: Int): BaseMsgFilterFragment? {
        return null
    }

    /**
     * A call with two arguments resolves to this overload, because Kotlin prefers it over the one
     * that needs defaults. It leaves every flag as it was.
     */
    fun init(msgType: Int, msgSrcType: Int) {
        mMsgType = msgType
        mMsgSrcType = msgSrcType
    }

    /**
     * This overload is reached only with three or more arguments. For example, init(1, 2, false)
     * also resets both receive-message flags to false.
     */
    fun init(msgType: Int, msgSrcType: Int,
                     hasGetPltMessageAPI : Boolean = true,
                     receiveRealTimeMsg : Boolean  = false,
                     receiveHistoryMsg : Boolean  = false) {
        mMsgType = msgType
        mMsgSrcType = msgSrcType
        mHasGetPltMessageAPI = hasGetPltMessageAPI
        mReceiveRealTimeMsg = receiveRealTimeMsg
        mReceiveHistoryMsg = receiveHistoryMsg
    }

    abstract fun prepare()

    /**
     * These defaults hold until init is called, and messageType returns mMsgType.
     */
    private var mMsgType = 16711680
    private var mMsgSrcType = -100

    /**
     * Failure reason codes that can be passed to the on…Failed callbacks.
     */
    companion object {
        const val REASON_OF_GET_MSG_FAILED = 17
        const val REASON_OF_GETTING_MSG = 16
    }

    val messageType get() = mMsgType

    var notifyAction: NotifyAction? = null
    var context: Context? = null
    var jsonParam: String = ""
}
