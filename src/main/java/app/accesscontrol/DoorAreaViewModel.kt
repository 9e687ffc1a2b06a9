/*
 * Keeps the area tree, the selected area and the paged list of channels shown for it, loading the
 * tree once at creation on the IO dispatcher and making its root both the root and the selection.
 * loadChannels passes a fetch lambda to the loader, which turns the selected area's points into
 * ChannelInfo objects. setLoading(true) copies the current list into channelCache, and a later
 * setLoading(false) or an empty search puts that copy back. Status bundles and control results
 * come back through the listener callbacks.
 */
package app.accesscontrol

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.business.adapter.DataAdapterImpl
import com.android.business.device.ChannelModuleImpl
import com.android.business.entity.ChannelInfo
import com.android.business.entity.CustomChannel
import com.android.business.entity.CustomGroup
import com.android.business.entity.DoorAreaPointParam
import com.android.business.entity.GroupInfo
import com.talberel.base.common.DefaultLoadSystem
import com.talberel.base.common.lazyFast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DoorAreaViewModel : ViewModel() {
  /**
   * Called with the result of controlGlobalAreaStatus, or -1 when that call throws.
   */
  var pageListener: ((Int) -> Unit)? = null
  /**
   * Gets exceptions from the loader and from the tree load; the tree load always passes false.
   */
  var errorListener: ((Throwable, Boolean) -> Unit)? = null
  var retryListener: (() -> Unit)? = null

  private val rootGroup = MutableLiveData<CustomGroup>()
  val rootGroupLive: LiveData<CustomGroup> = rootGroup

  private val selectedGroup = MutableLiveData<GroupInfo>()
  val selectedGroupLive: LiveData<GroupInfo> = selectedGroup

  private val channelList = MutableLiveData<List<ChannelInfo>>()
  val channelListLive: LiveData<List<ChannelInfo>> = channelList

  private val isLoading = MutableLiveData(false)
  val isLoadingLive: LiveData<Boolean> = isLoading

  /**
   * Set from the first comma segment of a group's groupDesc, with 1 when that segment is not an
   * integer.
   */
  private val pageNo = MutableLiveData(1)
  val pageNoLive: LiveData<Int> = pageNo

  /**
   * Copy of the list taken by setLoading(true); it is shown again on setLoading(false) or on an
   * empty search.
   */
  private val channelCache: MutableList<ChannelInfo> by lazyFast { ArrayList<ChannelInfo>() }
  /**
   * Sent as the pointName filter on every point request.
   */
  private var keyword = ""
  private val loader: DefaultLoadSystem<ChannelInfo>

  init {
    // The cast succeeds because channelListLive is the same object as channelList.
    this.loader = DefaultLoadSystem<ChannelInfo>(
      viewModelScope,
      channelListLive as MutableLiveData<List<ChannelInfo>>,
      { ex: Throwable, isR: Boolean -> errorListener?.invoke(ex, isR) },
      { retryListener?.invoke() }
    )
    this.loader.startPage = 1
    // Runs in init, so the tree starts loading as soon as the view model is created.
    refreshOrg()
  }

  /**
   * Example: globalStatus "3,abc" gives percent "3". The group with that id gets groupDesc "3",
   * and if it is the selected group, pageNo becomes 3. A non-numeric segment sets pageNo to 1. Any
   * missing value returns without a change.
   */
  fun updateGlobalStatus(bundle: Bundle?) {
    if (bundle == null) return
    val id = bundle.getString("areaCode") ?: return
    val percent = bundle.getString("globalStatus")?.firstSegment() ?: return
    val root = rootGroup.value ?: return
    viewModelScope.launch {
      // The tree is searched on Default so that a deep tree does not block the main thread.
      val target = withContext(Dispatchers.Default) {
        root.findGroupById(id)
      }
      target?.let {
        it.groupDesc = percent
        if (it.groupId == selectedGroup.value?.groupId) pageNo.value = try {
          percent.toInt()
        } catch (e: Exception) {
          1
        }
      }
    }
  }

  fun controlAreaStatus(status: String) {
    val sel = selectedGroup.value ?: return
    val id = sel.groupId ?: return
    // Neither a null id nor an empty one reaches the control call.
    if (id.isEmpty()) return
    viewModelScope.launch {
      val result = withContext(Dispatchers.IO) {
        try {
          DataAdapterImpl.getInstance().controlGlobalAreaStatus(id, status)
        } catch (e: Exception) {
          e.printStackTrace()
          -1
        }
      }
      pageListener?.invoke(result)
    }
  }

  fun selectGroup(node: GroupInfo) {
    selectedGroup.value = node
  }

  fun loadChannels(isR: Boolean = false) {
    val sel = selectedGroup.value
    if (sel == null) {
      channelList.value = emptyList()
      return
    }
    val id = sel.groupId
    val percent = sel.groupDesc
    // Example: groupDesc "5,x" sets pageNo to 5. An empty or null groupDesc leaves pageNo as it
    // was.
    val pd = percent.firstSegment()
    if (pd.isNotEmpty()) pageNo.value = try {
      pd.toInt()
    } catch (e: Exception) {
      e.printStackTrace()
      1
    }
    // The page number is read before load runs and is captured by the lambda.
    val pageC = if (isR) loader.loadMorePageNo else loader.refreshPageNo
    loader.load(isR) {
      val p = DoorAreaPointParam().also {
        it.areaId = id
        it.page = pageC.toString()
        it.pageSize = 100.toString()
        it.containChild = "1"
        it.pointType = "1"
        it.pointName = keyword
      }
      // Each point gives one ChannelInfo, so the list keeps the order and count of the points.
      DataAdapterImpl.getInstance().getAreaPoint(p).map { point ->
        // The channel is looked up by the code of the point's first related object.
        val objectCode = if (!point.relateObjects.isNullOrEmpty()) {
          point.relateObjects.first().objectCode
        } else {
          ""
        }
        // If the lookup throws, an offline placeholder named after the point takes its place. A
        // point with no related objects is looked up with "".
        val channel: ChannelInfo = try {
          val found = ChannelModuleImpl.getInstance().getChannel(objectCode)
          found.setExtandAttributeValue("point_name", point.pointName)
          found
        } catch (e: Exception) {
          e.printStackTrace()
          val placeholder = CustomChannel()
          placeholder.setName(point.pointName)
          placeholder.setState(ChannelInfo.ChannelState.Offline)
          placeholder
        }
        channel
      }
    }
  }

  fun search(content: String) {
    keyword = content
    // An empty keyword shows a copy of the cache and makes no request.
    if (keyword.isEmpty()) channelList.value = ArrayList<ChannelInfo>(channelCache) else loadChannels()
  }

  fun setLoading(v: Boolean) {
    isLoading.value = v
    if (v) {
      channelCache.clear()
      channelList.value?.let {
        if (it.isNotEmpty()) channelCache.addAll(it)
      }
    } else {
      // Restores the copy from before loading began and clears the search keyword.
      channelList.value = ArrayList<ChannelInfo>(channelCache)
      keyword = ""
    }
  }

  // Part before the first comma; "" for null or empty input.
  private fun String?.firstSegment(): String {
    if (this.isNullOrEmpty()) return ""
    // Example: "a,b" gives "a", and "abc" stays "abc".
    return if (contains(",")) this.split(",")[0] else this
  }

  private fun CustomGroup.findGroupById(id: String): CustomGroup? {
    // Depth-first pre-order search that returns the first group whose id matches.
    if (groupId == id) return this
    groupList?.forEach { child ->
      child.findGroupById(id)?.let { return it }
    }

    return null
  }

  private fun refreshOrg() {
    viewModelScope.launch {
      // The exception is returned instead of thrown, so it is reported on the main thread. When
      // the load fails, root is null and the root and the selection are both set to null.
      val (root, e) = withContext<Pair<CustomGroup?, Exception?>>(Dispatchers.IO) {
        try {
          val areas = DataAdapterImpl.getInstance().areaList
          areas to null
        } catch (ex: Exception) {
          null to ex
        }
      }
      e?.let { errorListener?.invoke(it, false) }
      rootGroup.value = root
      selectedGroup.value = root
    }
  }

  companion object {}
}
