package util

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.permission.util.AppContext

/**
 * Whether the app holds a permission it asks for at run time.
 */
object PermissionChecker {
    @JvmStatic
    fun isMicGranted(): Boolean =
        ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
}
