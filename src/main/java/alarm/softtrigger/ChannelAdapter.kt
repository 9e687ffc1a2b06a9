/*
 * Shows a list of channels, each row with an icon, a name and on/off buttons that report the
 * channel code to a listener. Rows of Sound channels also get an expander. Opening it fetches the
 * channel's volume off the main thread into a seek bar. A later tap on "on" first pushes that
 * bar's value to the device and only then notifies the listener. All coroutines run in the
 * adapter's own main-thread scope, which is cancelled when the adapter leaves its RecyclerView.
 * Data comes in through setData, which replaces the whole list.
 */
package alarm.softtrigger

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.ChannelInfo
import com.talberel.dss.play.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChannelAdapter(
  @LayoutRes
  private val layoutId: Int,
  private val typeIconMap: Map<ChannelInfo.ChannelType?, Int?>,
  private val clickListener: OnChannelControlListener,
) : RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder>(), CoroutineScope by MainScope() {

  private val channels: MutableList<ChannelInfo> = mutableListOf()

  /**
   * Builds a fresh list on every read, in the same order as the rows.
   */
  val channelCodes: List<String>
    get() {
      val channelCodes: MutableList<String> = ArrayList()
      for (channelInfo in channels) {
        channelCodes.add(channelInfo.chnSncode)
      }
      return channelCodes
    }

  override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
    val channelInfo = channels[position]
    val channelCode = channelInfo.chnSncode
    holder.tvName.text = channelInfo.name

    val iconId = typeIconMap.get(channelInfo.type)
    if (iconId != null) {
      holder.iconView.setImageResource(iconId)
    }

    val sound = ChannelInfo.ChannelType.Sound == channelInfo.type
    if (sound) {
      holder.expandView.visibility = View.VISIBLE
      // Toggles the volume panel; the arrow turns to 180 degrees when the panel closes and back to
      // 0 when it opens.
      holder.expandView.setOnClickListener { expand ->
        val rotation: Float
        if (holder.soundLayout.visibility == View.VISIBLE) {
          holder.soundLayout.visibility = View.GONE
          rotation = 180f
        } else {
          holder.soundLayout.visibility = View.VISIBLE
          // The bar stays disabled until the fetch returns, so the user cannot move it before the
          // fetched value lands.
          holder.seekBar.isEnabled = false
          launch {
            val volume = withContext(Dispatchers.IO) {
              try {
                DataAdapterImpl.getInstance().fetchChannelVolume(channelCode)
              } catch (e: Exception) {
                // On a fetch error the bar keeps its value, which is sent only once the user moves it.
                null
              }
            }
            holder.seekBar.isEnabled = true
            if (volume != null) holder.seekBar.progress = volume
            // The tag marks what counts as unchanged. After a good fetch it is null, which never
            // equals an Int progress, so the next "on" tap always sends the volume. After a failed
            // fetch it holds the current value.
            holder.seekBar.tag = if (volume == null) holder.seekBar.progress else null
          }
          rotation = 0f
        }
        expand.animate().rotation(rotation).setDuration(200).start()
      }
    } else {
      holder.expandView.visibility = View.GONE
      holder.soundLayout.visibility = View.GONE
    }

    holder.onView.setOnClickListener { on: View? ->
      launch {
        if (sound && holder.seekBar.tag != holder.seekBar.progress) {
          withContext(Dispatchers.IO) {
            runCatching {
              DataAdapterImpl.getInstance().regulateChannelVolume(channelCode, holder.seekBar.progress)
            }
          }
        }
        // Runs after the volume request has finished or failed, so the device gets the volume
        // before the on command.
        clickListener.onChannelControl(channelCode, true)
      }
    }
    // Off goes straight to the listener with no volume step.
    holder.offView.setOnClickListener { off: View? ->
      clickListener.onChannelControl(channelCode, false)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
    return ChannelViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
  }

  override fun getItemCount(): Int {
    return channels.size
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    // Cancelling the scope stops any fetch or volume send still pending for rows that are gone.
    cancel()
  }

  @SuppressLint("NotifyDataSetChanged")
  fun setData(data: List<ChannelInfo>) {
    channels.clear()
    channels.addAll(data)
    notifyDataSetChanged()
  }

  class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val iconView: ImageView = itemView.findViewById(R.id.iv_icon)
    val tvName: TextView = itemView.findViewById(R.id.tv_name)
    
    val onView: ImageView = itemView.findViewById(R.id.iv_on)
    val offView: ImageView = itemView.findViewById(R.id.iv_off)
    val expandView: ImageView = itemView.findViewById(R.id.iv_expand)

    val soundLayout: View = itemView.findViewById(R.id.layout_sound)
    val seekBar: SeekBar = itemView.findViewById(R.id.seekbar)
  }

  interface OnChannelControlListener {
    fun onChannelControl(channelCode: String?, on: Boolean)
  }
}
