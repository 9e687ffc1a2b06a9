/*
 * Bottom sheet for a storage switch: it shows a title, a description and a control label, and
 * keeps the switch in step with one boolean in EncryptedPrefs. newInstance packs the strings into
 * arguments, and onCreateView restores them and seeds the switch. onViewCreated binds the
 * listeners only after that, so seeding does not trigger a write. Later toggles persist under
 * permissionKey, and clicks also reach callback when one is set.
 */
package com.talberel.settingcomponet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.talberel.base.BaseBottomDialogFragment;
import com.talberel.settingcomponet.R;

import app.permission.util.EncryptedPrefs;

public class StorageDialog extends BaseBottomDialogFragment {

    private TextView title;
    private String des;
    private SwitchCompat sb;

    /**
     * Left null, the click handler skips the notification.
     */
    private SwitchCallback callback;
    private String controlTitle;
    private String permissionKey;


    public interface SwitchCallback {
        void onSwitchChanged(boolean checked);
    }

    /**
     * Arguments let the texts and key be rebuilt after the system re-creates the fragment.
     */
    public static StorageDialog newInstance(String title, String des, String tcontrolTitle, String permissionKey){
        StorageDialog dialog = new StorageDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("des", des);
        args.putString("controlTitle", tcontrolTitle);
        args.putString("permissionKey", permissionKey);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is passed, so the root's layout params are not resolved against a container.
        View view = inflater.inflate(R.layout.dialog_storage,null);
        sb = view.findViewById(R.id.switch_storage);
        Bundle arg = getArguments();
        this.title = view.findViewById(R.id.tv_title);
        this.title.setText(arg.getString("title"));
        TextView  tv_des = view.findViewById(R.id.tv_des);
        des = arg.getString("des");
        tv_des.setText(des);


        TextView controlTitle = view.findViewById(R.id.tv_control_title);
        this.controlTitle = arg.getString("controlTitle");
        controlTitle.setText(this.controlTitle);
        this.permissionKey = arg.getString("permissionKey");
        // An absent key defaults to true, so the switch starts on until it is turned off once.
        sb.setChecked(EncryptedPrefs.getInstance(requireContext()).getBoolean(permissionKey, true));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
    }

    private void setupListeners() {
        // Bind switch click listeners
        bindSwitchListeners();
    }

    private void bindSwitchListeners() {
        // Bind storage switch
        sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Persists each change under permissionKey, including changes made by code after
                // binding.
                EncryptedPrefs.getInstance(requireContext()).putBoolean(permissionKey, b);
            }
        });
        sb.setOnClickListener(this::onSwitchClicked);

    }

    /**
     * Click listeners run after CompoundButton has toggled, so the new checked value has already
     * been saved here.
     */
    private void onSwitchClicked(View v) {
        if (callback != null) {
            callback.onSwitchChanged(true);
        }
    }


}
