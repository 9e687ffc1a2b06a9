/*
 * Shows a full-screen popup of saved favorite folders and adds the channel set by setChannel to a
 * chosen folder, or to a new folder named in a dialog. Folder reads and writes go through the
 * FavoriteDBImpl singleton, and results show through the base class's toast helper. No event is
 * posted after an add. The private constructor, reached through create, builds everything in a
 * fixed order; setChannel must come before any add, because both add paths read the channel.
 */
package favorite.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.business.entity.ChannelInfo;
import com.android.business.user.favorite.FavoriteDBImpl;
import com.android.business.user.favorite.FolderDBO;
import com.talberel.base.BasePopwindow;
import com.talberel.favoritecomponent.R;
import com.talberel.ui.dialog.EditDialog;

import app.favorite.FavoriteNameChecker;
import favorite.ui.FavoriteFolderAdapter;

import java.util.ArrayList;
import java.util.List;

public class FavoriteVerPopwindow extends BasePopwindow implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context context;

    private View popupView;

    private TextView addButton;

    private ListView folderList;

    private FavoriteFolderAdapter adapter;
    private List<FolderDBO> folders = new ArrayList<FolderDBO>();

    private EditDialog dialog;

    private EditText nameInput;

    private TextView cancelButton;

    private TextView commitButton;
    /**
     * Null until setChannel is called; any add before that throws when the channel fields are
     * read.
     */
    private ChannelInfo channel;

    /**
     * Folders are loaded before the adapter is bound, the layout is inflated before views are
     * searched, and the dialog buttons exist before listeners are attached.
     */
    private FavoriteVerPopwindow(Context context) {
        super(context);
        this.context = context;
        loadFolders();
        initPopwindow();
        findViews();
        initDialog();


        bindAdapter();

        bindListeners();
    }

    /**
     * Returns true only when addChannel returns a non-null record. A null folder gives false
     * silently, and a channel already in the folder gives the already-added toast.
     */
    private boolean addChannelToFolder(FolderDBO folderDBO) {
        if (folderDBO == null) {
            return false;
        }

        if (FavoriteDBImpl.getInstance().checkChannelIsExists(folderDBO, channel.getChnSncode())) {
            toast(R.string.favorite_add_already);
            return false;
        }

        //添加通道数据到folderDBO中
        if (FavoriteDBImpl.getInstance().addChannel(folderDBO, channel.getChnSncode(), channel.getName(),
                channel.getCameraInputInfo() != null ? channel.getCameraInputInfo().getCameraType().toString() : "",
                String.format(context.getString(R.string.group_addr),
                        context.getString(R.string.favorite_title), folderDBO.getFolderName()), channel.getCapability()) != null) {
            toast(R.string.favorite_add_success);
            return true;

        }else{
            toast(R.string.favorite_name_add_failed);
            return false;
        }
    }

    /**
     * Only the existence check runs here. The callers validate the name with FavoriteNameChecker
     * before they call this method.
     */
    private boolean addFolderWithChannel(String folderName) {

        if (FavoriteDBImpl.getInstance().getFolderDBO(folderName) != null) {
            toast(R.string.favorite_folder_exist);
            return false;
        }


        if (FavoriteDBImpl.getInstance().addFolder(folderName)) {
            // The folder is read back by name after creation; if that lookup returns null,
            // addChannelToFolder returns false without a toast.
            FolderDBO folderDBO = FavoriteDBImpl.getInstance().getFolderDBO(folderName);
            return addChannelToFolder(folderDBO);
        } else {
            toast(R.string.favorite_name_add_failed);
            return false;
        }
    }

    /**
     * Keeps the current list when no database instance is available.
     */
    private void loadFolders() {
        if (FavoriteDBImpl.getInstance() != null) {
            folders = FavoriteDBImpl.getInstance().getFolders();
        }
    }

    private void bindAdapter() {
        adapter = new FavoriteFolderAdapter(context, true);
        adapter.setFolders(folders);
        folderList.setAdapter(adapter);
    }

    private void bindListeners() {
        addButton.setOnClickListener(this);

        cancelButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        folderList.setOnItemClickListener(this);
    }

    private void initDialog() {
        //初始化添加的布局
        View group = LayoutInflater.from(context).inflate(R.layout.dialog_favorite, null);
        nameInput = (EditText) group.findViewById(R.id.favorite_dialog_edit);
        cancelButton = (TextView) group.findViewById(R.id.favorite_dialog_cancel);
        commitButton = (TextView) group.findViewById(R.id.favorite_dialog_commit);

        //初始化dialog
        dialog = new EditDialog();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Unlike a side panel, this popup fills the parent in both directions.
     */
    private void initPopwindow() {
        popupView = LayoutInflater.from(context).inflate(R.layout.layout_favorite_ver_popwindow, null);

        //初始化父的布局
        setContentView(popupView);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(false);
    }

    private void findViews() {
        addButton = (TextView) popupView.findViewById(R.id.favorite_add);

        folderList = (ListView) popupView.findViewById(R.id.favorite_list);
    }

    public static FavoriteVerPopwindow create(Context context) {
        return new FavoriteVerPopwindow(context);
    }


    /**
     * Closes the popup as soon as the dialog is shown; the cast needs an AppCompatActivity
     * context.
     */
    private void showAddDialog() {
        dialog.setNegativeButton(R.string.common_cancel,
                new EditDialog.OnNegativeClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.common_sure, new EditDialog.OnPositiveClickListener() {
            @Override
            public void onClick(String validationResult) {
                String folderName = dialog.getEditText().getText().toString();
                // An invalid name skips the add. The dialog below still closes in both cases, so
                // the typed name is lost.
                if (FavoriteNameChecker.isValidFavoriteName(context, folderName)) {
                    addFolderWithChannel(folderName);
                }
                dialog.dismiss();
            }
        });
        dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), getClass().getName());
        dismiss();
    }

    /**
     * Reloads folders from the database and redraws the list.
     */
    public void refresh() {
        if (adapter != null) {
            loadFolders();
            adapter.setFolders(folders);
            adapter.notifyDataSetChanged();
        }
    }

    public void setChannel(ChannelInfo channel) {
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.favorite_add) {
            showAddDialog();
        } else if (v.getId() == R.id.favorite_dialog_cancel) {
            nameInput.setText("");
            dialog.dismiss();
        } else if (v.getId() == R.id.favorite_dialog_commit) {
            String folder = nameInput.getText().toString();
            if (FavoriteNameChecker.isValidFavoriteName(context, folder)) {
                // The field is cleared and the dialog closed only when the add succeeds; otherwise
                // the typed name stays.
                if (addFolderWithChannel(folder)) {
                    nameInput.setText("");
                    dialog.dismiss();
                    toast(R.string.favorite_add_success);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup closes only when the add succeeds, so after a duplicate the user can pick
        // another folder.
        FolderDBO folderDBO = adapter.getItem(position);
        if (addChannelToFolder(folderDBO)) {
            dismiss();
        }
    }
}
