/*
 * Shows a bottom dialog with a non-cyclic wheel of string options and reports the chosen position
 * to a listener. newInstance packs the option list and starting index into the fragment arguments.
 * onViewCreated reads them back in setupWheel and then wires the submit, cancel and outside-touch
 * handlers. The submit handler calls the listener directly, so setListener has to be called before
 * the user can press submit.
 */
package com.talberel.dhplayer.extension.ui.selectors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talberel.base.BaseBottomDialogFragment;
import com.talberel.dhplayer.extension.R;
import com.talberel.huadesign.picker.wheelview.view.WheelView;

import app.picker.ListWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecordSpeedVerDialog extends BaseBottomDialogFragment {
    private WheelView wheelView;
    private OnSpeedSelectedListener listener;

    public interface OnSpeedSelectedListener {
        void onSpeedSelected(int index);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWheel();
    }

    private void setupWheel() {
        Bundle arguments = requireArguments();
        wheelView = requireView().findViewById(R.id.wv_option);
        // The list is read from the "item_list" key that newInstance writes, and cast to a raw
        // List because getSerializable returns a Serializable.
        wheelView.setAdapter(new ListWheelAdapter<>((List) arguments.getSerializable("item_list")));
        wheelView.setCyclic(false);
        wheelView.setTextSize(20f);
        // Bundle.getInt returns 0 when the key is absent, so a dialog built without newInstance
        // starts on the first item.
        wheelView.setCurrentItem(arguments.getInt("current_index"));
        setupButtons();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout_ attributes get no
        // container to apply to.
        return inflater.inflate(R.layout.layout_playback_speed_selection, null);
    }

    /**
     * The list supplies the wheel labels and i is the index first selected; both travel in the
     * arguments bundle so they survive fragment re-creation.
     */
    public static RecordSpeedVerDialog newInstance(ArrayList<String> list, int i) {
        RecordSpeedVerDialog intervalDialog = new RecordSpeedVerDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item_list", list);
        bundle.putInt("current_index", i);
        intervalDialog.setArguments(bundle);
        return intervalDialog;
    }

    private void setupButtons() {
        requireView().findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The reported value is a position in the list given to newInstance, read from the
                // wheel after dismiss has been requested.
                listener.onSpeedSelected(wheelView.getCurrentItem());
            }
        });

        requireView().findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Any release above the top of ll_container closes the dialog; for example, with the top
        // at 800 px, a release at y=300 dismisses and one at y=900 does not. Returning true
        // consumes every touch on the root view.
        requireView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = v.findViewById(R.id.ll_container).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //弹框之外任意位置可关闭弹框
                    int py = (int) event.getY();
                    if (py < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    public void setListener(OnSpeedSelectedListener listener) {
        this.listener = listener;
    }
}
