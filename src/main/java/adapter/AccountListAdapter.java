/*
 * Binds saved accounts into rows of a plain list view, reusing row views. Each row shows the user
 * name, plus the address and port when an address exists. The check image shows only on the row
 * whose address, user name and user type, joined together, equal the key given to
 * setCurrentAccountKey. Both setters redraw the whole list, so swapping the list or the current
 * key updates the visible rows at once.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.business.entity.UserDBInfo;
import com.talberel.settingcomponet.R;

import java.util.List;

/**
 * The saved accounts of the switch-account list; the current one (address + user name + user
 * type) is checked. An entry without address is the "add account" row.
 */
public class AccountListAdapter extends BaseAdapter {
    private final Context context;
    private List<UserDBInfo> accounts;
    private String currentAccountKey;

    public AccountListAdapter(Context context, List<UserDBInfo> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    public void setCurrentAccountKey(String currentAccountKey) {
        this.currentAccountKey = currentAccountKey;
        notifyDataSetChanged();
    }

    public void updateAccounts(List<UserDBInfo> accounts) {
        this.accounts = accounts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view can be attached before any accounts are
        // loaded.
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public UserDBInfo getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_account_main, parent, false);
        UserDBInfo account = getItem(position);
        TextView name = view.findViewById(R.id.tx_account_name);
        TextView address = view.findViewById(R.id.tx_account_address);
        name.setText(account.getUsername());
        boolean isAccount = !TextUtils.isEmpty(account.getAddress());
        address.setVisibility(isAccount ? View.VISIBLE : View.GONE);
        // Empty text for the add-account row stops a reused view from showing another row's
        // address.
        address.setText(isAccount ? account.getAddress() + ":" + account.getPort() : "");
        String key = account.getAddress() + account.getUsername() + account.getUserType();
        view.findViewById(R.id.img_account_current).setVisibility(key.equals(currentAccountKey) ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
