/*
 * Marker subtype the adapter checks to use the empty-row layout.
 */
package app.archives

import com.android.business.entity.archives.ArchivesCaptureInfo

class EmptyCaptureInfo : ArchivesCaptureInfo()
