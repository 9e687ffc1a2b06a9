/*
 * Extends the linkage service with a status check for an index that may return null.
 */
package app.playback.adapter

import com.talberel.dhplayer.extension.service.ILinkageService

interface ChannelLinkageService : ILinkageService {
  fun checkStatus(index: Int): Boolean?
}
