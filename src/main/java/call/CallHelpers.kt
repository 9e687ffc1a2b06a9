package call

import android.content.Context
import android.media.AudioManager
import android.os.CountDownTimer
import app.permission.util.NetworkChecker

/** A countdown of a call screen (ringing, waiting for an answer, talk time) that reports each tick and the end. */
class CallCountdownTimer(millis: Long, interval: Long, private val listener: CountdownListener) {
    interface CountdownListener {
        fun onTick(millisUntilFinished: Long)

        fun onFinish()
    }

    private val timer = object : CountDownTimer(millis, interval) {
        override fun onTick(millisUntilFinished: Long) = listener.onTick(millisUntilFinished)

        override fun onFinish() = listener.onFinish()
    }

    fun start() {
        timer.start()
    }

    fun cancel() = timer.cancel()
}

/** Routes the call's sound to the loudspeaker or the earpiece. */
class AudioRouteManager private constructor() {
    fun setSpeakerOn(context: Context, on: Boolean) {
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.mode = AudioManager.MODE_IN_COMMUNICATION
        audio.isSpeakerphoneOn = on
    }

    /** Back to the normal route once the call ends. */
    fun resetAudioRoute(context: Context) {
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.isSpeakerphoneOn = false
        audio.mode = AudioManager.MODE_NORMAL
    }

    companion object {
        private val instance = AudioRouteManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

class HeadsetStateHelper private constructor() {
    /** A wired or Bluetooth headset carries the call's sound. */
    @Suppress("DEPRECATION")
    fun isHeadsetConnected(context: Context): Boolean {
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audio.isWiredHeadsetOn || audio.isBluetoothScoOn || audio.isBluetoothA2dpOn
    }

    companion object {
        private val instance = HeadsetStateHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}

object NetworkStateHelper {
    @JvmStatic
    fun isNetworkAvailable(context: Context) = NetworkChecker.isNetworkConnected(context)
}
