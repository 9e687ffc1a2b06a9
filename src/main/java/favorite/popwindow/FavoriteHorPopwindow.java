/*
 * Shows a side popup that lists the saved favorite folders and adds the channel set by setChannel
 * to a folder. The user can tap a folder row, or open a name dialog that creates a new folder and
 * puts the channel in it. All reads and writes go through the FavoriteDBImpl singleton. A
 * successful add shows a success toast and posts an EventBus MessageEvent so other screens can
 * refresh. The popup is built in one pass by the private constructor, reached through create;
 * setChannel must be called before any add, because each add path reads the channel.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.business.entity.ChannelInfo;
import com.android.business.user.favorite.FavoriteDBImpl;
import com.android.business.user.favorite.FolderDBO;
import com.talberel.base.BasePopwindow;
import com.talberel.base.brocast.MessageEvent;
import com.talberel.favoritecomponent.R;
import com.talberel.ui.dialog.EditDialog;

import app.favorite.FavoriteNameChecker;
import favorite.ui.FavoriteFolderAdapter;
import org.greenrobot.eventbus.EventBus;
import toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The same instance is the click listener for the add button and the dialog buttons, and the item
 * listener for the folder list; onClick tells the buttons apart by view id.
 */
public class FavoriteHorPopwindow extends BasePopwindow implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context context;

    private View popupView;

    private TextView addButton;

    private ListView folderList;

    private FavoriteFolderAdapter adapter;
    /**
     * Starts as an empty list and is replaced by the database list when loadFolders finds a
     * FavoriteDBImpl instance.
     */
    private List<FolderDBO> folders = new ArrayList<FolderDBO>();

    private EditDialog dialog;

    private EditText nameInput;

    private TextView cancelButton;

    private TextView commitButton;
    /**
     * Stays null until setChannel is called; both add paths dereference it, so an add before
     * setChannel throws.
     */
    private ChannelInfo channel;

    /**
     * The order matters: folders load before bindAdapter hands them to the adapter, initPopwindow
     * inflates popupView before findViews searches it, and initDialog creates the dialog buttons
     * before bindListeners attaches to them.
     */
    private FavoriteHorPopwindow(Context context) {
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
     * Returns true only when the channel was stored. A null folder returns false with no toast,
     * and a channel already in the folder is refused with the already-added toast.
     */
    private boolean addChannelToFolder(FolderDBO folderDBO) {
        if (folderDBO == null) {
            return false;
        }

        if (FavoriteDBImpl.getInstance().checkChannelIsExists(folderDBO, channel.getChnSncode())) {
            ToastUtil.errorToast(context, R.string.favorite_add_already, Toast.LENGTH_SHORT).show();
            return false;
        }

        //添加通道数据到folderDBO中
        if (FavoriteDBImpl.getInstance().addChannel(folderDBO, channel.getChnSncode(), channel.getName(),
                channel.getCameraInputInfo() != null ? channel.getCameraInputInfo().getCameraType().toString() : "",
                String.format(context.getString(R.string.group_addr),
                        context.getString(R.string.favorite_title), folderDBO.getFolderName()), channel.getCapability()) != null) {
            // A non-null result from addChannel counts as success. The stored record gets the
            // channel's serial code and name, the camera type text (or an empty string when there
            // is no camera input info), and a location label built from the group_addr format with
            // the favorites title and the folder name.
            ToastUtil.successToast(context, R.string.favorite_add_success, Toast.LENGTH_SHORT).show();
            //添加收藏成功事件，刷新界面
            MessageEvent event = new MessageEvent();
            // The event carries only this key, with value 0; receivers react to the key, not to
            // the number.
            event.putInt("KEY_ADD_FAVORITE_CHANNEL", 0);
            EventBus.getDefault().post(event);
            return true;

        }else{
            ToastUtil.errorToast(context, R.string.favorite_name_add_failed, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Checks run in this order: name already taken, then name rules, then create, then add the
     * channel. A failure at any step returns false, and later steps do not run.
     */
    private boolean addFolderWithChannel(String folderName) {

        if (FavoriteDBImpl.getInstance().getFolderDBO(folderName) != null) {
            ToastUtil.errorToast(context, R.string.favorite_folder_exist, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!FavoriteNameChecker.isValidFavoriteName(context, folderName)) {
            return false;
        }

        if (FavoriteDBImpl.getInstance().addFolder(folderName)) {
            // Reads the folder back by name to get the stored object; if that lookup returns null,
            // addChannelToFolder returns false without a toast.
            FolderDBO folderDBO = FavoriteDBImpl.getInstance().getFolderDBO(folderName);
            return addChannelToFolder(folderDBO);
        } else {
            ToastUtil.errorToast(context, R.string.favorite_name_add_failed, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * If there is no database instance, the current list is kept: empty at construction, or the
     * last loaded list on refresh.
     */
    private void loadFolders() {
        if (FavoriteDBImpl.getInstance() != null) {
            folders = FavoriteDBImpl.getInstance().getFolders();
        }
    }

    private void bindAdapter() {
        adapter = new FavoriteFolderAdapter(context, false);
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
     * The popup fills the parent's height but is only as wide as its content, on a transparent
     * background. It is focusable, and touches outside it do not count as outside touches.
     */
    private void initPopwindow() {
        popupView = LayoutInflater.from(context).inflate(R.layout.layout_favorite_hor_popwindow, null);

        //初始化父的布局
        setContentView(popupView);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(false);
    }

    private void findViews() {
        addButton = (TextView) popupView.findViewById(R.id.favorite_hor_add);

        folderList = (ListView) popupView.findViewById(R.id.favorite_hor_list);
    }

    public static FavoriteHorPopwindow create(Context context) {
        return new FavoriteHorPopwindow(context);
    }


    /**
     * Closes this popup right after showing the dialog, so the dialog stays on screen alone. The
     * cast needs the context to be an AppCompatActivity.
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
                // The result is ignored; the dialog closes whether the add worked or not, and any
                // feedback comes from the toasts inside the add.
                addFolderWithChannel(folderName);
                dialog.dismiss();
            }
        });
        dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), getClass().getName());
        dismiss();
    }

    /**
     * Reloads the folder list from the database and tells the adapter to redraw, for example after
     * a folder was created.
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
        // Each branch matches one view id: the popup's add button opens the dialog, and the other
        // two ids belong to the inflated dialog layout.
        if (v.getId() == R.id.favorite_hor_add) {
            showAddDialog();
        } else if (v.getId() == R.id.favorite_dialog_cancel) {
            nameInput.setText("");
            dialog.dismiss();
        } else if (v.getId() == R.id.favorite_dialog_commit) {
            String folder = nameInput.getText().toString();
            // Validation runs here and again inside addFolderWithChannel; the field is cleared only when
            // the whole add succeeded, so a failed name stays for editing.
            if (FavoriteNameChecker.isValidFavoriteName(context, folder)) {
                // On success the name is cleared and the dialog closed. On failure nothing is
                // reset, so the user can try again.
                if (addFolderWithChannel(folder)) {
                    nameInput.setText("");
                    dialog.dismiss();
                    ToastUtil.successToast(context, R.string.favorite_add_success, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup closes only on a successful add. A duplicate or failed add leaves it open, so
        // the user can choose another folder.
        FolderDBO folderDBO = adapter.getItem(position);
        if (addChannelToFolder(folderDBO)) {
            dismiss();
        }
    }
}
