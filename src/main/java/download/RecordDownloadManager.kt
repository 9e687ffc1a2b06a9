/*
 * Gives the process one lazily created manager that forwards record download commands by id to the
 * shared DHPlayRecordDownloader. One dispatcher is registered with the downloader when the manager
 * is built. It relays progress, received-data and state callbacks to each RecordDownloadListener
 * added through the manager.
 */
package download

import android.content.Context
import com.android.dahua.dhplaycomponent.download.DHPlayRecordDownloader
import com.android.dahua.dhplaycomponent.download.DownloadListener
import com.talberel.utils.RecordDownloadListener

class RecordDownloadManager private constructor() {
    private val listenerDispatcher = DownloadListenerDispatcher()
    /**
     * Attaching the dispatcher here, at construction, means listeners added later need no
     * downloader call of their own to start receiving callbacks.
     */
    private val downloader = DHPlayRecordDownloader.getInstance().apply {
        addListener(listenerDispatcher)
    }

    /**
     * 添加下载监听
     */
    fun addListener(listener: RecordDownloadListener) {
        listenerDispatcher.addListener(listener)
    }

    /**
     * 删除录像
     */
    fun deleteRecord(downloadId: Int) {
        downloader.deleteDownload(downloadId)
    }

    /**
     * 初始化
     */
    fun init(context: Context, ip: String, port: Int, userName: String) {
        downloader.init(context, ip, port, userName)
    }

    /**
     * 暂停下载
     */
    fun pauseDownload(downloadId: Int) {
        downloader.pauseDownload(downloadId)
    }

    /**
     * 删除下载监听
     */
    fun removeListener(listener: RecordDownloadListener) {
        listenerDispatcher.removeListener(listener)
    }

    /**
     * 重新下载
     */
    fun restartDownload(downloadId: Int, token: String) {
        // Unlike the other forwarding methods, restart passes a token along with the id.
        downloader.restartDownload(downloadId, token)
    }

    /**
     * 继续下载
     */
    fun resumeDownload(downloadId: Int) {
        downloader.resumeDownload(downloadId)
    }

    /**
     * 录像下载监听分发器
     */
    class DownloadListenerDispatcher : DownloadListener {
        /**
         * LinkedHashSet delivers callbacks in registration order and ignores a second add of an
         * equal listener.
         */
        private val listeners = LinkedHashSet<RecordDownloadListener>()

        fun addListener(listener: RecordDownloadListener) {
            listeners.add(listener)
        }

        fun removeListener(listener: RecordDownloadListener) {
            listeners.remove(listener)
        }

        /**
         * Each downloader callback is passed on unchanged, with the same arguments, to every
         * registered listener.
         */
        override fun onDownloadProgress(downloadId: Int, progress: Float, total: Float, state: Int) {
            if (listeners.isNotEmpty()) {
                listeners.forEach {
                    it.onDownloadProgress(downloadId, progress, total, state)
                }
            }
        }

        override fun onDownloadReceiveData(downloadId: Int, size: Int) {
            if (listeners.isNotEmpty()) {
                listeners.forEach {
                    it.onDownloadReceiveData(downloadId, size)
                }
            }
        }

        override fun onDownloadState(downloadId: Int, stateName: String?, code: Int) {
            if (listeners.isNotEmpty()) {
                listeners.forEach {
                    it.onDownloadState(downloadId, stateName, code)
                }
            }
        }
    }

    companion object {
        private var instance: RecordDownloadManager? = null

        /**
         * 获取实例
         */
        @JvmStatic
        fun obtainInstance(): RecordDownloadManager {
            // Double-checked lookup: the lock is taken only while instance is null, and the second
            // check inside it keeps a thread that waited on the lock from building another
            // manager.
            return instance ?: synchronized(this) {
                instance ?: RecordDownloadManager().also { instance = it }
            }
        }
    }
}
