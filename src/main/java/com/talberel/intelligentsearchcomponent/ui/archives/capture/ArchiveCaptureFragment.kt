/*
 * Shows the capture records (photos) of an archive entry as a list or grid that can load more
 * pages, with nested variants for face, plate, access and case records. The abstract base sets up
 * the RecyclerView and load-more layout and observes the view model's captures and loadError
 * LiveData. It leaves fetching to loadPage, which each subclass implements against its own view
 * model. Each subclass reads its parameters from the arguments set by its newInstance factory in
 * onCreate. loadData then requests the first page and onLoadMore requests the following ones.
 */
package com.talberel.intelligentsearchcomponent.ui.archives.capture

import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.archives.CaptureListViewModel
import app.archives.CaptureListViewModel.AccessCaptureViewModel
import app.archives.CaptureListViewModel.LocalCaptureViewModel
import app.archives.CaptureListViewModel.PersonCaptureViewModel
import app.archives.CaptureListViewModel.PlateCaptureViewModel
import app.archives.CaptureRecordAdapter
import com.android.business.entity.archives.ArchivesCaptureInfo
import com.talberel.base.BaseLazyLoadFragment
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.intelligentsearchcomponent.R
import com.talberel.ui.loading.LoadRefreshLayout
import photopreview.PhotoPreviewDialog
import java.io.File

abstract class ArchiveCaptureFragment<VM : CaptureListViewModel> : BaseLazyLoadFragment(), LoadRefreshLayout.RefreshListener {
    protected lateinit var captureAdapter: CaptureRecordAdapter

    /**
     * Empty by default, which selects the grid layout. Only Case assigns it, in onCreate, so it is
     * set before afterViewCreatedBeforeLoadData chooses the layout and hands it to the adapter.
     */
    var recordType = ""

    protected abstract val viewModel: VM

    /**
     * Placeholder image passed to the adapter. Face keeps this one, and Vehicle, Access and Case
     * override it.
     */
    protected open val defaultIconRes : Int
        get() = R.drawable.icon_default_face

    override fun getLayoutId(): Int {
        return R.layout.fragment_archive_capture;
    }

    override fun afterViewCreatedBeforeLoadData() {
        super.afterViewCreatedBeforeLoadData()
        // The casts below require the layout's RecyclerView to already carry a layout manager of
        // the matching kind.
        requireView().findViewById<RecyclerView>(R.id.rvData).apply {
            // POS and attachment records are shown as a vertical list, everything else as a 3-column grid
            if(recordType != "POS_TAG" && recordType != "ATTACHMENTS_TAG"){
                (layoutManager as GridLayoutManager).spanCount = 3
            }else{
                (layoutManager as LinearLayoutManager).orientation = RecyclerView.VERTICAL
            }
            // The click callback receives the photo path of the tapped capture. An empty path
            // opens nothing.
            captureAdapter = CaptureRecordAdapter(defaultIconRes, recordType) {
                if (!TextUtils.isEmpty(it)) {
                    // The dialog previews just the tapped photo, starting at index 0, and points
                    // it at the DCIM/Face folder on external storage.
                    PhotoPreviewDialog(requireActivity(), listOf(it), R.style.photo_full_alpha_dialog, 0, true)
                            .apply { setPhotoPath(Environment.getExternalStorageDirectory().absolutePath + File.separator + "DCIM" + File.separator + "Face" + File.separator) }
                            .show()

                }
            }
            adapter = captureAdapter
            setHasFixedSize(true)
        }
        requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).run {
            // Pull-to-refresh is turned off, so the empty onRefresh is never relied on and only
            // load-more paging drives requests.
            setRefreshEnable(false);
            setRefreshLayoutListener(this@ArchiveCaptureFragment)
        }
    }

    override fun onRefresh() {
    }

    override fun initListener() {
        super.initListener()

        // Observed with the fragment as lifecycle owner. Every emission first stops the loading
        // indicator. Example: 150 captures show only the first 100 and turn load-more off. 50
        // captures show all 50 and keep load-more on. 15 captures show all 15 and turn load-more
        // off, because 15 is below 21.
        viewModel.captures.observe(this, Observer<List<ArchivesCaptureInfo>> {
            requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).finishLoading()
            if (it.isNotEmpty()) {
                // At most 100 captures are shown; beyond that paging stops
                if (it.size - 100 > 0) {
                    captureAdapter.setData(it.subList(0, 100))
                    requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).setLoadMoreEnable(false)
                } else {
                    captureAdapter.setData(it)
                    requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).setLoadMoreEnable((it.size >= 21))
                }
            } else if (captureAdapter.hasNoItems) {
                // Runs only for an empty result while nothing is shown. It collapses the grid to
                // one column and adds the empty placeholder row. An empty result with items
                // already displayed leaves those items and the load-more state unchanged.
                requireView().findViewById<RecyclerView>(R.id.rvData).run {
                    (layoutManager as GridLayoutManager).spanCount = 1
                    requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).setLoadMoreEnable(false)
                    captureAdapter.addEmptyItem()
                }
            }
        })

        // A load error is handled like an empty result: existing items stay, and an empty screen
        // gets the placeholder row.
        viewModel.loadError.observe(this, Observer {
            requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).finishLoading()
            if (captureAdapter.hasNoItems) {
                requireView().findViewById<RecyclerView>(R.id.rvData).run {
                    (layoutManager as GridLayoutManager).spanCount = 1
                    requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).setLoadMoreEnable(false)
                    captureAdapter.addEmptyItem()
                }
            }
        })
    }

    /**
     * Called with false for the first page from loadData and with true from onLoadMore.
     */
    abstract fun loadPage(isLoadMore: Boolean)

    override fun loadData() {
        loadPage(false);
    }

    override fun onLoadMore() {
        loadPage(true)
    }

    companion object {

    }

    class Face : ArchiveCaptureFragment<PersonCaptureViewModel>() {
        private lateinit var personId: String
        /**
         * Created on first access and scoped to this fragment through the shared factory.
         */
        private val viewModelLazy = lazyFast {
            ViewModelProvider(this,
                    DefaultViewModelFactory).get(PersonCaptureViewModel::class.java)
        }

        override val viewModel: PersonCaptureViewModel
            get() = viewModelLazy.value

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Requires arguments, so the fragment must be built through newInstance or the !!
            // throws. A missing id becomes an empty string.
            arguments!!.run {
                personId = getString("key_person_id", "")
            }
        }

        override fun loadPage(isLoadMore: Boolean) {
            if (isLoadMore) {
                // Continue paging after the last capture already shown
                val item = captureAdapter.items.last()
                // The last item's id and time act as the cursor for the next page.
                viewModel.loadPersonCaptures(personId, item.id, item.time, isLoadMore)
            } else {
                // The first page is requested without a cursor, relying on the view model's
                // defaults.
                viewModel.loadPersonCaptures(personId, loadMore = isLoadMore)
            }
        }

        companion object {
            fun newInstance(personId: String): Face {
                val fragment = Face()
                val bundle = Bundle()
                bundle.putString("key_person_id", personId)
                fragment.arguments = bundle
                return fragment
            }
        }
    }

    class Vehicle : ArchiveCaptureFragment<PlateCaptureViewModel>() {
        private val iconRes = R.drawable.icon_car_default

        /**
         * Nullable because getString without a default returns null when the key is absent.
         */
        private var plateNo: String? = null
        private val viewModelLazy = lazyFast {
            ViewModelProvider(this,
                    DefaultViewModelFactory).get(PlateCaptureViewModel::class.java)
        }

        override val viewModel: PlateCaptureViewModel
            get() = viewModelLazy.value
        override val defaultIconRes: Int
            get() = iconRes

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            arguments!!.run {
                plateNo = getString("key_plate_no")
            }
        }

        override fun loadPage(isLoadMore: Boolean) {
            // Only the plate and the load-more flag are passed. Unlike Face, no cursor is taken
            // from the adapter.
            viewModel.loadPlateCaptures(plateNo, isLoadMore)
        }

        companion object {
            fun newInstance(plateNo: String?): Vehicle {
                val fragment = Vehicle()
                val bundle = Bundle()
                bundle.putString("key_plate_no", plateNo)
                fragment.arguments = bundle
                return fragment
            }
        }
    }

    class Access : ArchiveCaptureFragment<AccessCaptureViewModel>() {
        private val iconRes = R.drawable.icon_default_photo_bg

        private lateinit var personId: String
        private val viewModelLazy = lazyFast {
            ViewModelProvider(this,
                    DefaultViewModelFactory).get(AccessCaptureViewModel::class.java)
        }

        override val viewModel: AccessCaptureViewModel
            get() = viewModelLazy.value
        override val defaultIconRes: Int
            get() = iconRes

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            arguments!!.run {
                personId = getString("key_person_id", "")
            }
        }

        override fun loadPage(isLoadMore: Boolean) {
            // Like Vehicle, no cursor is passed, only the person id and the flag.
            viewModel.loadAccessCaptures(personId, isLoadMore)
        }

        companion object {
            fun newInstance(personId: String): Access {
                val fragment = Access()
                val bundle = Bundle()
                bundle.putString("key_person_id", personId)
                fragment.arguments = bundle
                return fragment
            }
        }
    }

    class Case : ArchiveCaptureFragment<LocalCaptureViewModel>() {
        private val iconRes = R.drawable.icon_default_photo_bg

        /**
         * The full capture list comes in through the arguments, so this variant does no remote
         * fetching.
         */
        private lateinit var data: List<ArchivesCaptureInfo>
        private val viewModelLazy = lazyFast {
            ViewModelProvider(this,
                    DefaultViewModelFactory).get(LocalCaptureViewModel::class.java)
        }

        override val viewModel: LocalCaptureViewModel
            get() = viewModelLazy.value
        override val defaultIconRes: Int
            get() = iconRes

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            arguments!!.run {
                @Suppress("UNCHECKED_CAST")
                data = getSerializable("key_captures") as ArrayList<ArchivesCaptureInfo>
                // Sets the base class recordType, which decides between list and grid layout and
                // is passed on to the adapter.
                recordType = getString("KEY_CASE_RECORD_TYPE", "")
            }
        }

        override fun loadPage(isLoadMore: Boolean) {
            // The same preloaded list is handed to the view model on every call, whatever
            // isLoadMore is.
            viewModel.showCaptures(data)
        }

        companion object {
            fun newInstance(data: List<ArchivesCaptureInfo>, recordType: String): Case {
                val fragment = Case()
                val bundle = Bundle()
                // The caller must pass an ArrayList, because any other List implementation fails
                // this cast with ClassCastException.
                bundle.putSerializable("key_captures", data as ArrayList<ArchivesCaptureInfo>)
                bundle.putString("KEY_CASE_RECORD_TYPE", recordType)
                fragment.arguments = bundle
                return fragment
            }
        }
    }


}
