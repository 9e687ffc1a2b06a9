/*
 * Shows a camera pan-tilt-zoom control panel as a bottom-anchored, non-modal dialog, so the player
 * behind it still receives touches. A joystick sends start and stop commands for eight directions,
 * and the add and reduce buttons send press-and-hold commands that go to zoom, focus or iris
 * depending on the selected mode. The capture and record buttons mirror two controllers taken from
 * the activity's shared ControllerManager, which calls back through onControllerEvent when their
 * state changes. onAttach must run before onViewCreated, because the button refresh reads the
 * controllers it stores. The caller must set a PtzListener before the user touches the controls,
 * since several handlers call it without a null check.
 */
package com.talberel.dhplayer.extension.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import listener.ControllerStateListener;

import com.android.dahua.dhplaycomponent.common.PtzOperation;
import com.talberel.base.BaseDialogFragment;
import com.talberel.base.common.DefaultViewModelFactory;
import com.talberel.dhplayer.extension.R;
import com.talberel.dhplayer.extension.controllers.ControllerManager;
import com.talberel.dhplayer.extension.controllers.base.BaseController;
import com.talberel.dhplayer.extension.controllers.internal.RecordController;
import com.talberel.dhplayer.extension.controllers.internal.SnapshotController;
import com.talberel.dhplayer.extension.ui.widget.RockerView;
import com.talberel.ui.widget.StatusImageView;

import databinding.DialogPtzVerBinding;

import java.util.List;

import playback.floating.ControllerViewModel;

public class PTZVerDialog extends BaseDialogFragment implements View.OnClickListener, View.OnTouchListener, ControllerStateListener {

    private DialogPtzVerBinding binding;
    private PtzListener ptzListener;
    private BaseController snapshotController;
    private BaseController recordController;
    /**
     * Position of the snapshot controller within the list returned by getControllers(2), matched
     * against onControllerEvent positions; -1 if that list does not contain it.
     */
    private int snapshotIndex;
    private int recordIndex;
    /**
     * Toggled locally on each record tap and used only to set the record button's initial selected
     * state.
     */
    private boolean recording = false;
    private PtzMode ptzMode = PtzMode.ZOOM;
    /**
     * Whether sit-position is turned on; it is reset in onDismiss so the listener is not left
     * active after the dialog closes.
     */
    private boolean sitPositionActive = false;
    protected int screenWidth = 0;
    protected int screenHeight = 0;
    protected float screenDensity = 0;
    // 保存设置的弹框实际宽高
    private int dialogWidth = 0;
    private int dialogHeight = 0;
    private View rootView;

    enum PtzMode {
        ZOOM, FOCUS, IRIS, LOCATE, SIT_POSITION
    }

    public void setPtzListener(PtzListener ptzListener) {
        this.ptzListener = ptzListener;
    }

    /**
     * Stores the size for onStart and, if the dialog window already exists, applies it at once;
     * before the window exists the stored values take effect when the dialog starts.
     */
    public void setDialogSize(int dialogWidth, int dialogHeight){
        this.dialogHeight = dialogHeight;
        this.dialogWidth = dialogWidth;
        if (getDialog() == null || getDialog().getWindow() == null){
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = dialogWidth;
        layoutParams.height = dialogHeight;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onControllerEvent(int which, int position) {
        // Only events whose first argument is 2 are handled, the same group used to compute the
        // two indexes in onAttach.
        if (which == 2){
            if (position == snapshotIndex){
                updateButtonStates(1);
            }
            if (position == recordIndex){
                updateButtonStates(2);
            }
        }
    }

    public interface PtzListener {
        void adjustZoom(int duration, boolean stop);

        void adjustFocus(int duration, boolean stop);

        void adjustIris(int duration, boolean stop);

        void sendPtzCommand(PtzOperation operation, boolean stop);

        void updateRecordButton(View view);

        void capture(View ivCapture);

        void release();

        Fragment createPresetFragment();

        void setSitPositionActive(boolean activate);

        void onDialogDismissed();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The ViewModel is scoped to the activity, so this dialog shares the same
        // ControllerManager instance as the rest of the screen.
        ControllerManager controllerManager = new ViewModelProvider(requireActivity(), DefaultViewModelFactory.INSTANCE).get(ControllerViewModel.class).getControllerManager();
        controllerManager.addDataChangedListener(this);
        snapshotController = controllerManager.getController(SnapshotController.class);
        recordController = controllerManager.getController(RecordController.class);
        // The indexes are positions in this list, which lets onControllerEvent map an event
        // position back to the capture or record button.
        List<BaseController> controllers = controllerManager.getControllers(2);
        snapshotIndex = controllers.indexOf(snapshotController);
        recordIndex = controllers.indexOf(recordController);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing 3 sets both bits, so both the capture button (bit 1) and the record button (bit
        // 2) are refreshed from their controllers.
        updateButtonStates(3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建DisplayMetrics对象
        DisplayMetrics dm = new DisplayMetrics();
        //获取窗口信息
        if (getActivity() != null && getActivity().getWindowManager() != null){
            // If there is no activity, dm keeps its defaults, so all three screen fields stay
            // zero.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        //获取屏幕的密度
        screenDensity = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before any content is added to the window, which is
        // why this runs first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // NOT_TOUCH_MODAL passes touches outside the dialog to the windows behind it, and
            // WATCH_OUTSIDE_TOUCH still reports them to the dialog as outside events.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        }

        binding = DialogPtzVerBinding.inflate(inflater);
        rootView = binding.getRoot();

        setupListeners();

        return rootView;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        // The record button starts in the selected state held by the recording field.
        binding.ivPtzRecord.setSelected(recording);
        binding.ivPtzBack.setOnClickListener(this);
        binding.ivPtzCapture.setOnClickListener(this);
        binding.ivPtzRecord.setOnClickListener(this);
        binding.ivPtzZoom.setOnClickListener(this);
        binding.ivPtzFocus.setOnClickListener(this);
        binding.ivPtzIris.setOnClickListener(this);
        binding.ivPtzLocate.setOnClickListener(this);
        binding.ivPtzSitPosition.setOnClickListener(this);
        binding.ivPtzAdd.setOnTouchListener(this);
        binding.ivPtzReduce.setOnTouchListener(this);

        // In state-change mode the rocker reports only when the direction changes, not on every
        // move.
        binding.rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        binding.rockerView.setRockerListener(RockerView.DirectionMode.DIRECTION_8, new RockerView.RockerListener() {

            // Remembers the operation in progress so it can be stopped before a new one starts or
            // when the finger lifts.
            PtzOperation lastOperation = PtzOperation.stop;

            @Override
            public void onStart() {
            }

            @Override
            public void onDirectionChanged(RockerView.Direction direction) {
                PtzOperation currentOperation = toPtzOperation(direction);
                // Example: moving from UP to UP_RIGHT sends (up, stop) and then (rightUp, start).
                // On the first move the previous value is stop, so a stop command for stop is sent
                // first. If the same direction repeats, only the start is sent again.
                if (currentOperation != lastOperation) {
                    ptzListener.sendPtzCommand(lastOperation, true);
                }
                lastOperation = currentOperation;
                ptzListener.sendPtzCommand(lastOperation, false);
            }

            @Override
            public void onFinish() {
                // Stops whatever direction was last active and clears the state so the next
                // gesture begins from stop.
                ptzListener.sendPtzCommand(lastOperation, true);
                lastOperation = PtzOperation.stop;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A dim amount of zero leaves the video behind the dialog undimmed.
        lp.dimAmount = 0f;
        // Both dimensions must be non-zero for the stored size to apply; if either is zero, the
        // dialog uses full width and content height.
        if (dialogWidth != 0 && dialogHeight != 0){
            lp.width = dialogWidth;
            lp.height = dialogHeight;
        }else {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(lp);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Press-and-hold: ACTION_DOWN starts the command and ACTION_UP or ACTION_CANCEL stops it,
        // while other actions such as moves are ignored. Returning true consumes the gesture,
        // which is required to receive the later up event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setPressed(true);
                // The add button maps to direction 1 and any other view (the reduce button) maps
                // to 0.
                dispatchModeCommand(view == binding.ivPtzAdd ? 1 : 0, false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                dispatchModeCommand(view == binding.ivPtzAdd ? 1 : 0, true);
                break;
        }
        return true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Sit-position is switched off on the listener first, so onDialogDismissed sees it
        // inactive.
        if (ptzListener != null && sitPositionActive) {
            sitPositionActive = false;
            ptzListener.setSitPositionActive(false);
        }
        if (ptzListener != null) {
            ptzListener.onDialogDismissed();
        }
    }

    private void dispatchModeCommand(int direction, boolean stop) {
        // In LOCATE and SIT_POSITION modes no command is sent, matching updateModeButtons, which
        // hides the add and reduce buttons in those modes.
        switch (ptzMode) {
            case ZOOM:
                ptzListener.adjustZoom(direction, stop);
                break;
            case FOCUS:
                ptzListener.adjustFocus(direction, stop);
                break;
            case IRIS:
                ptzListener.adjustIris(direction, stop);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_ptz_back) {
            dismiss();
        } else if (id == R.id.iv_ptz_capture) {
            if (ptzListener != null) {
                ptzListener.capture(binding.ivPtzCapture);
            }
        } else if (id == R.id.iv_ptz_record) {
            // The flag flips before the listener is called; the listener receives the button view
            // and updates it itself.
            recording = !recording;
            if (ptzListener != null) {
                ptzListener.updateRecordButton(binding.ivPtzRecord);
            }
        } else if (id == R.id.iv_ptz_zoom) {
            ptzMode = PtzMode.ZOOM;
            updateModeButtons(ptzMode);
        } else if (id == R.id.iv_ptz_focus) {
            ptzMode = PtzMode.FOCUS;
            updateModeButtons(ptzMode);
        } else if (id == R.id.iv_ptz_iris) {
            ptzMode = PtzMode.IRIS;
            updateModeButtons(ptzMode);
        } else if (id == R.id.iv_ptz_locate) {
            ptzMode = PtzMode.LOCATE;
            updateModeButtons(ptzMode);
            // Each tap on locate puts a fresh preset fragment from the listener into the
            // container, replacing any fragment already there.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.lly_ptz_preset_container, ptzListener.createPresetFragment())
                    .commit();
        } else if (id == R.id.iv_ptz_sit_position) {
            ptzMode = PtzMode.SIT_POSITION;
            updateModeButtons(ptzMode);
            // Each tap on sit-position toggles it, so a second tap turns it off while the mode
            // stays SIT_POSITION.
            sitPositionActive = !sitPositionActive;
            binding.ivPtzSitPosition.setSelected(sitPositionActive);
            ptzListener.setSitPositionActive(sitPositionActive);
        }
    }

    /**
     * which is a bitmask: bit 1 refreshes the capture button and bit 2 the record button. Each
     * refresh takes the icon, enabled state and selected state from its controller.
     */
    private void updateButtonStates(int which) {
        if ((which & 1) != 0) {
            StatusImageView captureButton = binding.ivPtzCapture;
            // The value from getLayoutSpacing is used as a drawable resource id for the button
            // image.
            captureButton.setImageResource(snapshotController.getLayoutSpacing());
            captureButton.setEnabled(snapshotController.isPlaybackAvailable());
            captureButton.setSelected(snapshotController.isIdle());
        }
        if ((which & 2) != 0) {
            StatusImageView recordButton = binding.ivPtzRecord;
            recordButton.setImageResource(recordController.getLayoutSpacing());
            recordButton.setEnabled(recordController.isPlaybackAvailable());
            recordButton.setSelected(recordController.isIdle());
        }
    }

    private PtzOperation toPtzOperation(RockerView.Direction direction) {
        // Any direction not listed below, such as no direction, maps to stop.
        PtzOperation result = PtzOperation.stop;
        switch (direction) {
            case DIRECTION_LEFT:
                result = PtzOperation.left;
                break;
            case DIRECTION_RIGHT:
                result = PtzOperation.right;
                break;
            case DIRECTION_UP:
                result = PtzOperation.up;
                break;
            case DIRECTION_DOWN:
                result = PtzOperation.down;
                break;
            case DIRECTION_UP_LEFT:
                result = PtzOperation.leftUp;
                break;
            case DIRECTION_UP_RIGHT:
                result = PtzOperation.rightUp;
                break;
            case DIRECTION_DOWN_LEFT:
                result = PtzOperation.leftDown;
                break;
            case DIRECTION_DOWN_RIGHT:
                result = PtzOperation.rightDown;
                break;
            default:
                break;
        }
        return result;
    }

    private void updateModeButtons(PtzMode mode) {
        binding.ivPtzZoom.setSelected(PtzMode.ZOOM == mode);
        binding.ivPtzFocus.setSelected(PtzMode.FOCUS == mode);
        binding.ivPtzIris.setSelected(PtzMode.IRIS == mode);
        // The sit-position button follows the sitPositionActive flag rather than the mode, so it
        // stays highlighted after switching to zoom, focus or iris.
        binding.ivPtzSitPosition.setSelected(sitPositionActive);
        // INVISIBLE keeps the add and reduce buttons' layout space, so the panel does not shift
        // when their visibility changes.
        if (mode == PtzMode.SIT_POSITION || mode == PtzMode.LOCATE) {
            binding.ivPtzReduce.setVisibility(View.INVISIBLE);
            binding.ivPtzAdd.setVisibility(View.INVISIBLE);
        } else {
            binding.ivPtzReduce.setVisibility(View.VISIBLE);
            binding.ivPtzAdd.setVisibility(View.VISIBLE);
        }
    }
}
