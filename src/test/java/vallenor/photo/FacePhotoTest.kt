/*
 * Covers the person photo path. The tips screen offers camera or album through a dialog fragment,
 * an album pick goes through the crop screen, and the resulting file path becomes the tips
 * screen's result. Each result is fed back by hand with receiveResult, using the Intent that a
 * screen started for result and the result code and Intent that the next screen set, so every
 * startActivityForResult hop is replayed in order. The second test starts from the person list's
 * add button and checks that the form shows its second photo slot once the first slot gets a
 * camera picture.
 */
package vallenor.photo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.permission.util.AppContext
import com.android.business.PlatformTestSupport
import com.android.business.entity.facehouse.FaceRepositoryInfo
import com.talberel.intelligentsearchcomponent.ui.face.camera.VideoCaptureActivity
import com.talberel.intelligentsearchcomponent.ui.face.db.DBFaceListActivity
import com.talberel.intelligentsearchcomponent.ui.face.edit.FaceEditActivity
import com.talberel.intelligentsearchcomponent.ui.widget.PictureTakeView
import com.talberel.login.ScreenDriver
import com.talberel.ui.title.CommonTitle
import platform.PlatformServer
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.face.camera.CropActivity
import com.talberel.intelligentsearchcomponent.ui.face.camera.FacePrecautionsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The photo tips screen, opened from a photo slot of the person form, offers camera or
 * album; an album picture goes through the crop screen, and the picture is handed back to the
 * caller under "key_image_url".
 */
@RunWith(RobolectricTestRunner::class)
class FacePhotoTest {
    /**
     * Both tests assign it; it is built without open, so tearDown destroys it apart from the
     * opened list.
     */
    private lateinit var controller: ActivityController<FacePrecautionsActivity>
    private val opened = ArrayList<ActivityController<*>>()
    /**
     * Stays null in the album test, which needs no platform.
     */
    private var server: PlatformServer? = null

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        opened.reversed().forEach { it.pause().stop().destroy() }
        server?.let { PlatformTestSupport.stop(it) }
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    @Test
    fun albumPictureIsCroppedAndHandedBack() {
        val app = RuntimeEnvironment.getApplication()
        // Storage permissions are granted up front, so the album pick is not held back by a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        controller = Robolectric.buildActivity(FacePrecautionsActivity::class.java, Intent(app, FacePrecautionsActivity::class.java))
        val tips = controller.setup().get()
        ScreenDriver.tap(tips.findViewById(R.id.bt_to_enter), tips.getString(R.string.visitor_to_enter))
        shadowOf(Looper.getMainLooper()).idle()
        // The camera-or-album choice is the only dialog fragment on the tips screen.
        val choice = tips.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        choice.requireView().findViewById<View>(R.id.tv_album_pick).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val pick = shadowOf(tips).nextStartedActivityForResult
        // The album choice asks for a picture with ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val file = File(app.cacheDir, "album.png")
        // ImageIO writes a real 40 by 30 PNG, so the crop screen has a picture to decode.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file)
        // Returning the file's Uri as the pick result makes the tips screen start the crop screen.
        shadowOf(tips).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        // the crop screen loads the picture (its progress dialog then goes); confirm hands the cropped picture's file back
        val crop = shadowOf(tips).nextStartedActivityForResult
        assertEquals(CropActivity::class.java.name, crop.intent.component!!.className)
        val cropper = open(CropActivity::class.java, crop.intent)
        val photo = cropper.findViewById<ImageView>(R.id.image_photo)
        // Checks up to 250 times, 20 ms apart, or about 5 s in all, until the loaded picture is on
        // the image view.
        for (i in 0 until 250) { if (photo.drawable != null) break; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        ScreenDriver.tap(cropper.findViewById<ImageView>(R.id.img_crop_sure))
        // Confirming finishes the crop screen only after the crop has been saved.
        for (i in 0 until 250) { if (cropper.isFinishing) break; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val cropped = shadowOf(cropper).resultIntent.data!!.toString()
        // The result data is read as a plain path: File(cropped) must name a non-empty file.
        assertTrue(File(cropped).length() > 0)
        // Replays the crop screen's result into the tips screen, which then finishes.
        shadowOf(tips).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        assertTrue(tips.isFinishing)
        // The cropped path is handed on unchanged under "key_image_url".
        assertEquals(cropped, shadowOf(tips).resultIntent.getStringExtra("key_image_url"))
    }

    /** The registration form's first photo slot opens the tips; a camera picture comes back into that slot. */
    @Test
    fun cameraPictureFromTheRegistrationFormsPhotoSlot() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.loginAdmin(server!!)
        // The camera permission is granted, so the camera choice goes straight to the capture
        // screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

        // the repository list opens its persons, whose title's add button opens the registration form
        val repositories = open(Activity::class.java, Intent(app, Activity::class.java))
        DBFaceListActivity.start(repositories, FaceRepositoryInfo().apply { id = "1"; name = "Staff" })
        val persons = open(DBFaceListActivity::class.java, shadowOf(repositories).nextStartedActivity)
        // The title's right icon adds a person and opens the registration form.
        ScreenDriver.tap(persons.findViewById<CommonTitle>(R.id.ct_action_bar).findViewById<ImageView>(R.id.right))
        val form = open(FaceEditActivity::class.java, shadowOf(persons).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        // The second photo slot stays hidden until the first slot has a picture.
        assertEquals(View.GONE, form.findViewById<View>(R.id.take_picture_second).visibility)
        val firstPhoto = form.findViewById<PictureTakeView>(R.id.take_picture_first)
        ScreenDriver.tap(firstPhoto.findViewById(R.id.tv_take_pic), form.getString(R.string.intelligent_please_take_pic))

        val toTips = shadowOf(form).nextStartedActivityForResult
        assertEquals(FacePrecautionsActivity::class.java.name, toTips.intent.component!!.className)
        controller = Robolectric.buildActivity(FacePrecautionsActivity::class.java, toTips.intent)
        val tips = controller.setup().get()
        ScreenDriver.tap(tips.findViewById(R.id.bt_to_enter), tips.getString(R.string.visitor_to_enter))
        shadowOf(Looper.getMainLooper()).idle()
        tips.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            .requireView().findViewById<View>(R.id.tv_album_camera).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val camera = shadowOf(tips).nextStartedActivityForResult
        assertEquals(VideoCaptureActivity::class.java.name, camera.intent.component!!.className)
        // The capture screen is not run; its result is given directly as a file Uri.
        val picture = Uri.parse("file:///data/face_camera.jpg")
        shadowOf(tips).receiveResult(camera.intent, Activity.RESULT_OK, Intent().setData(picture))
        assertTrue(tips.isFinishing)
        // The tips screen's result goes back to the form under the request that opened the tips.
        shadowOf(form).receiveResult(toTips.intent, shadowOf(tips).resultCode, shadowOf(tips).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // The picture fills the first slot, which brings up the second one.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.take_picture_second).visibility)
    }
}
