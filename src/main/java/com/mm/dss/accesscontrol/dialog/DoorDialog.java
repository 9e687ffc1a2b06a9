/*
 * Dialog that sends one open or close command for a door and reports the outcome. The buttons call
 * sendCommand with the door id from the arguments. sendCommand shows progress and runs
 * AccessControlImpl.setDoorCmd off the UI thread through AsyncBuilder. On success it toasts and
 * closes. On error it toasts and stays open, so the user can try again.
 */
package com.mm.dss.accesscontrol.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.business.access.AccessControlImpl;
import com.mm.dss.accesscontrol.R;
import com.talberel.base.BaseDialogFragment;
import com.talberel.base.business.BusinessException;

import asyncbuilder.AsyncBuilder;

/**
 * One door's control: its name, open (command 5) and close (command 6). Arguments KEY_DOORID
 * (channel serial) and KEY_DOORNAME.
 */
public class DoorDialog extends BaseDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_door, container, false);
        // requireArguments throws when the dialog was created without arguments, so callers must
        // always supply KEY_DOORID.
        Bundle args = requireArguments();
        // Final so the open and close lambdas can capture it.
        final String doorId = args.getString("KEY_DOORID");
        ((TextView) view.findViewById(R.id.txt_door_name)).setText(args.getString("KEY_DOORNAME"));
        view.findViewById(R.id.txt_door_open).setOnClickListener(v -> sendCommand(doorId, 5));
        view.findViewById(R.id.txt_door_close).setOnClickListener(v -> sendCommand(doorId, 6));
        view.findViewById(R.id.txt_door_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    private void sendCommand(final String doorId, final int command) {
        // Progress appears before the task starts, and only the result handlers hide it.
        baseUiProxy.showProgressDialog();
        AsyncBuilder.ofTask(new AsyncBuilder.Task<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The command goes with two zero long arguments; only the door id and command
                // differ between open and close.
                return AccessControlImpl.getInstance().setDoorCmd(doorId, command, 0L, 0L);
            }
        }).execute(this, new AsyncBuilder.ResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // The result may arrive after the dialog is gone, so the UI calls are skipped
                // unless it is still added.
                if (!isAdded()) {
                    return;
                }
                baseUiProxy.dismissProgressDialog();
                baseUiProxy.toast(R.string.common_operation_succeeded);
                // Success closes the dialog; the error path leaves it open.
                dismiss();
            }

            @Override
            public void onError(BusinessException e) {
                if (!isAdded()) {
                    return;
                }
                baseUiProxy.dismissProgressDialog();
                // Command 6 is close, so it gets the close-failure message; any other command,
                // here only 5, gets the open-failure one.
                baseUiProxy.toast(command == 6 ? R.string.common_close_failed : R.string.common_open_failed);
            }
        });
    }
}
