package vallenor.photo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.face.camera.CropActivity
import com.talberel.intelligentsearchcomponent.ui.face.camera.FacePrecautionsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * SRCH-32: the photo tips screen offers camera or album; an album picture goes through the crop
 * screen and the cropped picture is handed back to the caller under "key_image_url".
 */
@RunWith(RobolectricTestRunner::class)
class FacePhotoTest {
    private lateinit var controller: ActivityController<FacePrecautionsActivity>

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    @Test
    fun albumPictureIsCroppedAndHandedBack() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        controller = Robolectric.buildActivity(FacePrecautionsActivity::class.java, Intent(app, FacePrecautionsActivity::class.java))
        val tips = controller.setup().get()
        tips.findViewById<View>(R.id.bt_to_enter).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val choice = tips.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        choice.requireView().findViewById<View>(R.id.tv_album_pick).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val pick = shadowOf(tips).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val picture = Uri.parse("content://media/internal/images/media/7")
        shadowOf(tips).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))

        val crop = shadowOf(tips).nextStartedActivityForResult
        assertEquals(CropActivity::class.java.name, crop.intent.component!!.className)
        val cropped = Uri.parse("file:///data/face_crop.jpg")
        shadowOf(tips).receiveResult(crop.intent, Activity.RESULT_OK, Intent().setData(cropped))
        assertTrue(tips.isFinishing)
        assertEquals(cropped.toString(), shadowOf(tips).resultIntent.getStringExtra("key_image_url"))
    }
}
