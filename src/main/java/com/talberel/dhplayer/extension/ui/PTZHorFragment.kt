/*
 * Drives a camera's pan, tilt, zoom, focus and iris from a horizontal panel by sending commands
 * through the PtzListener given to the constructor. A joystick turns directions into PtzOperation
 * values and sends a stop for the old operation before each start. Mode buttons set currentMode,
 * which decides what the press-and-hold add and reduce buttons adjust. The close button tells the
 * listener first, then removes this fragment.
 */
package com.talberel.dhplayer.extension.ui

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.android.dahua.dhplaycomponent.common.PtzOperation
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.ui.base.BasePlayFragment
import com.talberel.dhplayer.extension.ui.dialog.PTZVerDialog
import com.talberel.dhplayer.extension.ui.widget.RockerView
import databinding.PtzHorBinding

/**
 * The listener is passed in the constructor, so this fragment can't be rebuilt by the framework
 * with a no-argument constructor.
 */
class PTZHorFragment(
    private val onPTZDialogListener: PTZVerDialog.PtzListener
) : BasePlayFragment<PtzHorBinding>(), View.OnClickListener, View.OnTouchListener {

    /**
     * Starts at ZOOM, so add and reduce adjust zoom until another mode button is clicked.
     */
    private var currentMode: PtzMode = PtzMode.ZOOM
    /**
     * Toggled only by the sit position button; updateModeSelection copies it to that icon on every
     * mode change.
     */
    private var sitPositionSelected = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PtzHorBinding {
        return PtzHorBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        binding.rockerView.callBackMode = RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE
        binding.rockerView.setRockerListener(
            RockerView.DirectionMode.DIRECTION_8,
            object : RockerView.RockerListener {
                // Holds the operation now running, so it can be stopped when the direction changes
                // or the touch ends.
                private var lastOperation = PtzOperation.stop

                override fun onDirectionChanged(direction: RockerView.Direction) {
                    val operation = resolveOperation(direction)
                    // Changing direction stops the old operation before the new one starts. From
                    // UP to UP_RIGHT this sends (up, stop) and then (rightUp, start). The same
                    // direction again only repeats the start.
                    if (operation != lastOperation) {
                        onPTZDialogListener.sendPtzCommand(lastOperation, true)
                    }
                    lastOperation = operation
                    onPTZDialogListener.sendPtzCommand(lastOperation, false)
                }

                override fun onStart() = Unit

                override fun onFinish() {
                    // Stopping on release and resetting to stop means the next gesture never stops
                    // an operation that has already ended.
                    onPTZDialogListener.sendPtzCommand(lastOperation, true)
                    lastOperation = PtzOperation.stop
                }
            })
    }

    override fun initListener() {
        binding.ivPtzZoom.setOnClickListener(this)
        binding.ivPtzFocus.setOnClickListener(this)
        binding.ivPtzIris.setOnClickListener(this)
        binding.ivPtzLocate.setOnClickListener(this)
        binding.ivPtzSitPosition.setOnClickListener(this)
        binding.imgHorPtzClose.setOnClickListener(this)
        binding.ivPtzAdd.setOnTouchListener(this)
        binding.ivPtzReduce.setOnTouchListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.img_hor_ptz_close -> {
                onPTZDialogListener.onDialogDismissed()
                // fragmentManager!! throws if the fragment is already detached; the listener has
                // been told before the removal.
                fragmentManager!!.beginTransaction().remove(this).commit()
            }

            R.id.iv_ptz_zoom -> {
                currentMode = PtzMode.ZOOM
                updateModeSelection(currentMode)
            }

            R.id.iv_ptz_focus -> {
                currentMode = PtzMode.FOCUS
                updateModeSelection(currentMode)
            }

            R.id.iv_ptz_iris -> {
                currentMode = PtzMode.IRIS
                updateModeSelection(currentMode)
            }

            R.id.iv_ptz_locate -> {
                currentMode = PtzMode.LOCATE
                updateModeSelection(currentMode)
                // LOCATE also calls release on the listener; the add and reduce buttons are hidden
                // in this mode.
                onPTZDialogListener.release()
            }

            R.id.iv_ptz_sit_position -> {
                currentMode = PtzMode.SIT_POSITION
                updateModeSelection(currentMode)
                // Each click flips the flag, so a second click turns sit position off while the
                // mode stays SIT_POSITION. The next line shows the new state.
                sitPositionSelected = !sitPositionSelected
                binding.ivPtzSitPosition.isSelected = sitPositionSelected
                onPTZDialogListener.setSitPositionActive(sitPositionSelected)
            }
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Pressing starts an adjustment and lifting or cancelling stops it, with 1 for the add
        // button and 0 for reduce. Returning true consumes every event, so the views' own touch
        // handling never runs.
        if (event!!.action == MotionEvent.ACTION_DOWN) {
            v!!.isPressed = true
            dispatchPtzCommand(if (v == binding.ivPtzAdd) 1 else 0, false)
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            v!!.isPressed = false
            dispatchPtzCommand(if (v == binding.ivPtzAdd) 1 else 0, true)
        }
        return true
    }

    private fun dispatchPtzCommand(action: Int, stop: Boolean) {
        // LOCATE and SIT_POSITION send nothing; their buttons are also made invisible then.
        when (currentMode) {
            PtzMode.ZOOM -> onPTZDialogListener.adjustZoom(action, stop)
            PtzMode.FOCUS -> onPTZDialogListener.adjustFocus(action, stop)
            PtzMode.IRIS -> onPTZDialogListener.adjustIris(action, stop)
            else -> Unit
        }
    }

    private fun updateModeSelection(mode: PtzMode) {
        // Only one of zoom, focus and iris is marked selected; LOCATE and SIT_POSITION clear all
        // three.
        binding.ivPtzZoom.isSelected = PtzMode.ZOOM == mode
        binding.ivPtzFocus.isSelected = PtzMode.FOCUS == mode
        binding.ivPtzIris.isSelected = PtzMode.IRIS == mode
        binding.ivPtzSitPosition.isSelected = sitPositionSelected
        if (mode == PtzMode.SIT_POSITION || mode == PtzMode.LOCATE) {
            binding.ivPtzReduce.visibility = View.INVISIBLE
            binding.ivPtzAdd.visibility = View.INVISIBLE
        } else {
            binding.ivPtzReduce.visibility = View.VISIBLE
            binding.ivPtzAdd.visibility = View.VISIBLE
        }
    }

    private fun resolveOperation(direction: RockerView.Direction): PtzOperation {
        return when (direction) {
            RockerView.Direction.DIRECTION_LEFT -> PtzOperation.left
            RockerView.Direction.DIRECTION_RIGHT -> PtzOperation.right
            RockerView.Direction.DIRECTION_UP -> PtzOperation.up
            RockerView.Direction.DIRECTION_DOWN -> PtzOperation.down
            RockerView.Direction.DIRECTION_UP_LEFT -> PtzOperation.leftUp
            RockerView.Direction.DIRECTION_UP_RIGHT -> PtzOperation.rightUp
            RockerView.Direction.DIRECTION_DOWN_LEFT -> PtzOperation.leftDown
            RockerView.Direction.DIRECTION_DOWN_RIGHT -> PtzOperation.rightDown
            else -> PtzOperation.stop
        }
    }

    enum class PtzMode {
        ZOOM,
        FOCUS,
        IRIS,
        LOCATE,
        SIT_POSITION
    }
}
