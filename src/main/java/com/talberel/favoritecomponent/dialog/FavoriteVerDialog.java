/*
 * Bottom-anchored dialog that files the channel given to setChannelInfo into a favorite folder.
 * Tapping a listed folder adds the channel to it, and the add icon opens a name prompt that
 * creates a new folder and adds the channel there. Folder data comes from the FavoriteDBImpl
 * singleton when the view is built and again in refreshFolders. createFolder and
 * addChannelToFolder report outcomes through toasts and a boolean, and each successful add posts a
 * MessageEvent on the default EventBus. setChannelInfo has to be called before the user picks or
 * creates a folder, because addChannelToFolder dereferences channelInfo.
 */
package com.talberel.favoritecomponent.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.business.entity.ChannelInfo;
import com.android.business.user.favorite.FavoriteDBImpl;
import com.android.business.user.favorite.FolderDBO;
import com.talberel.base.BaseDialogFragment;
import com.talberel.base.brocast.MessageEvent;
import com.talberel.favoritecomponent.R;
import com.talberel.ui.dialog.EditDialog;

import favorite.ui.FavoriteFolderAdapter;
import org.greenrobot.eventbus.EventBus;
import toast.ToastUtil;
import app.permission.util.DensityUtils;
import app.favorite.FavoriteNameChecker;

import java.util.ArrayList;
import java.util.List;

public class FavoriteVerDialog extends BaseDialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private View                  rootView;
    private ImageView             favoriteAddButton;
    private ListView              favoriteList;
    private FavoriteFolderAdapter folderAdapter;
    /**
     * Starts empty so the adapter always gets a list, even when the database singleton is null;
     * onCreateView and refreshFolders replace it with the database's folders.
     */
    private List<FolderDBO>       folders = new ArrayList<>();
    private EditText              folderNameEdit;
    private TextView              cancelButton;
    private TextView              commitButton;
    private EditDialog            editDialog;

    /**
     * Channel to be stored; every add reads its serial code, name, camera input info and
     * capability.
     */
    private ChannelInfo channelInfo;
    //屏幕宽度
    protected int   screenWidth   = 0;
    //屏幕高度
    protected int   screenHeight  = 0;
    //屏幕密度
    protected float screenDensity = 0;


    /**
     * 创建分组
     *
     * @param groupName
     */
    private boolean createFolder(String groupName) {
        // The duplicate check runs before name validation, so a name already in use gets the
        // "exists" toast rather than reaching the checker.
        if (FavoriteDBImpl.getInstance().getFolderDBO(groupName) != null) {
            ToastUtil.makeErrorToast(getContext(), R.string.favorite_folder_exist, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!FavoriteNameChecker.isValidFavoriteName(getContext(), groupName)) {
            return false;
        }
        if (FavoriteDBImpl.getInstance().addFolder(groupName)) {
            // addFolder only returns a boolean, so the new folder is looked up again by name; a
            // null lookup makes addChannelToFolder return false.
            FolderDBO exist = FavoriteDBImpl.getInstance().getFolderDBO(groupName);
            return addChannelToFolder(exist);
        }
        ToastUtil.makeErrorToast(getContext(), R.string.favorite_name_add_failed, Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * 初始化自定义dialog
     */
    private void initEditDialog() {
        // These prompt views are inflated here, and onCreateView attaches its click listener to
        // the cancel and commit views right after calling this method, so this must run first.
        View showDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_favorite, null);
        folderNameEdit = (EditText) showDialogView.findViewById(R.id.favorite_dialog_edit);
        cancelButton = (TextView) showDialogView.findViewById(R.id.favorite_dialog_cancel);
        commitButton = (TextView) showDialogView.findViewById(R.id.favorite_dialog_commit);
        editDialog = new EditDialog();
        // With both switches off, neither an outside touch nor back closes the prompt; only its
        // buttons do.
        editDialog.setCancelOutside(false);
        editDialog.setCancelable(false);
    }

    private void showEditDialog() {
        // Both button listeners are set again on each call, and each path closes the prompt and
        // then this dialog as well.
        editDialog.setNegativeButton(R.string.common_cancel, new EditDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                editDialog.dismiss();
                dismiss();
            }
        }).setPositiveButton(R.string.common_sure, new EditDialog.OnSureListener() {
            @Override
            public void onSure(String s) {
                // The name is read from the prompt's own edit text, not the callback argument;
                // both dialogs close whatever createFolder returns, so failures show only through
                // its toasts.
                String folderName = editDialog.getEditText().getText().toString();
                createFolder(folderName);
                editDialog.dismiss();
                dismiss();
            }
        });
        // Needs the dialog to be attached, since getActivity() supplies the fragment manager; this
        // class's name is the tag.
        editDialog.show(getActivity().getSupportFragmentManager(), getClass().getName());
    }

    /**
     * 添加通道
     *
     * @param folderDBO
     */
    private boolean addChannelToFolder(FolderDBO folderDBO) {
        // A null folder, for example after a failed lookup in createFolder, fails without any
        // toast.
        if (folderDBO == null) {
            return false;
        }
        // Duplicates are detected by the channel's serial code, so one channel cannot be stored
        // twice in the same folder.
        if (FavoriteDBImpl.getInstance().checkChannelIsExists(folderDBO, channelInfo.getChnSncode())) {
            //已经添加过
            ToastUtil.makeErrorToast(getContext(), R.string.favorite_add_already, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Stores serial code, name, camera type as text or an empty string when there is no camera
        // input info, a label built from group_addr with the favorites title and folder name, and
        // the capability; a non-null result means stored.
        if (FavoriteDBImpl.getInstance().addChannel(folderDBO, channelInfo.getChnSncode(), channelInfo
                .getName(), channelInfo
                .getCameraInputInfo() != null ? channelInfo.getCameraInputInfo().getCameraType().toString() : "", String.format(getContext().getString(R.string.group_addr), getContext().getString(R.string.favorite_title), folderDBO.getFolderName()), channelInfo.getCapability()) != null) {
            //添加成功
            ToastUtil.makeSuccessToast(getContext(), R.string.favorite_add_success, Toast.LENGTH_SHORT).show();
            MessageEvent event = new MessageEvent();
            // Posted once per successful add under the key KEY_ADD_FAVORITE_CHANNEL, so EventBus
            // subscribers can react.
            event.putInt("KEY_ADD_FAVORITE_CHANNEL", 0);
            EventBus.getDefault().post(event);
            return true;
        }
        ToastUtil.makeErrorToast(getContext(), R.string.favorite_name_add_failed, Toast.LENGTH_SHORT).show();
        return false;
    }


    /**
     * 刷新分组
     */
    public void refreshFolders() {
        // Does nothing before onCreateView has built the adapter; with no database singleton the
        // current list is applied again.
        if (folderAdapter != null) {
            if (FavoriteDBImpl.getInstance() != null) {
                folders = FavoriteDBImpl.getInstance().getFolders();
            }
            folderAdapter.setFolders(folders);
            folderAdapter.notifyDataSetChanged();
        }
    }


    public void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    @Override
    public void onClick(View v) {
        // Besides the add icon, this handles the cancel and commit views inflated in
        // initEditDialog.
        if (v.getId() == R.id.favorite_add) {
            showEditDialog();
        } else if (v.getId() == R.id.favorite_dialog_cancel) {
            folderNameEdit.setText("");
            editDialog.dismiss();
        } else if (v.getId() == R.id.favorite_dialog_commit) {
            String folderName = folderNameEdit.getText().toString();
            // On success the field is cleared and the prompt closes; on failure the prompt stays
            // open and keeps the typed text.
            if (FavoriteNameChecker.isValidFavoriteName(getContext(), folderName)) {
                boolean result = createFolder(folderName);
                if (result) {
                    folderNameEdit.setText("");
                    editDialog.dismiss();
                    ToastUtil.makeSuccessToast(getContext(), R.string.favorite_add_success, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an activity or window manager, the metrics object keeps its zero fields, so all
        // three screen fields stay 0.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (getActivity() != null && getActivity().getWindowManager() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        screenDensity = displayMetrics.density;
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before content is set, which is why it comes first;
        // a transparent background and bottom gravity let the layout sit at the screen's foot.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
        if (FavoriteDBImpl.getInstance() != null) {
            folders = FavoriteDBImpl.getInstance().getFolders();
        }
        //加载ui
        rootView = inflater.inflate(R.layout.layout_favorite_ver_dialog, null);
        favoriteAddButton = (ImageView) rootView.findViewById(R.id.favorite_add);
        favoriteList = (ListView) rootView.findViewById(R.id.favorite_list);
        folderAdapter = new FavoriteFolderAdapter(getContext(), true);
        folderAdapter.setFolders(folders);
        favoriteList.setAdapter(folderAdapter);
        // Must precede the next lines, because it creates cancelButton and commitButton.
        initEditDialog();
        favoriteAddButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        favoriteList.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog closes only when the add succeeds; otherwise it stays open so another folder
        // can be chosen.
        FolderDBO folderDBO = folderAdapter.getItem(position);
        boolean isSuccess = addChannelToFolder(folderDBO);
        if (isSuccess) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //获取window
        Window window = getDialog().getWindow();
        // Done in onStart, once the dialog window exists; the width fills the screen and the
        // height ends at a fixed 200 dp, because the second assignment replaces WRAP_CONTENT.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = DensityUtils.dpToPx(getContext(), 200);
        window.setAttributes(params);
    }
}
