/*
 * Lists user names in a RecyclerView. The one equal to the given selected name is marked selected,
 * and each row click is forwarded with its position to the base class's click listener.
 */
package app.alarm;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talberel.alarm.R;
import com.talberel.base.BaseRecyclerAdapter;

import java.util.List;

public class AlarmUserAdapter extends BaseRecyclerAdapter {

    private List<String> names;

    private String selected;

    /**
     * isAll is accepted but not stored.
     */
    public AlarmUserAdapter(Context context, boolean isAll, List<String> names, String selected) {
        super(context);
        this.names = names;
        this.selected = selected;
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_alarm_user, parent, false);
        return new UserHolder(view);
    }

    @Override
    protected void onBindGeneralHolder(BaseViewHolder holder, int position) {
        UserHolder userHolder = (UserHolder) holder;
        userHolder.nameText.setText(names.get(position));
        // TextUtils.equals handles nulls: a null name matches a null selection and nothing else.
        userHolder.nameText.setSelected(TextUtils.equals(names.get(position),selected));
        userHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onRecyclerItemClick(position, mBindRecyclerId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return names == null ? 0 : names.size();
    }

    class UserHolder extends BaseViewHolder{

        TextView nameText;

        public UserHolder(View itemView) {
            super(itemView);
            nameText = findViewById(R.id.tx_user);
        }
    }
}
