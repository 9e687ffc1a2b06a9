/*
 * Shows call records as RecyclerView rows. Each row is coloured and labelled from its EvroNexInfo.
 * A select mode lets the user tick rows. Data comes in through setData or addData, and
 * setSelectMode and selectAll change the tick flags and then redraw every row. Every bind sets the
 * click handlers again. A tap toggles that row's flag, checks whether every row is now ticked,
 * reports this through SelectionListener, and then gives the position to ItemClickListener.
 * getCheckedIds reads the flags back as ids.
 */
package jalvera;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.entity.EvroNexInfo;
import com.talberel.videotalkcomponent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Check state lives on each EvroNexInfo's isCheck flag, so it survives rebinding and recycling
 * of rows.
 */
public class EvroNexAdapter extends RecyclerView.Adapter<EvroNexAdapter.EvroNexViewHolder> {

    /**
     * Starts empty so addData works before setData. setData replaces this reference with the
     * caller's own list, so later addData calls append to that list.
     */
    private List<EvroNexInfo> evroNexInfos = new ArrayList<>();
    /**
     * When true, rows show the tick icon and a row tap toggles its flag. Turning it off through
     * setSelectMode clears every flag.
     */
    private boolean selectMode;
    private SelectionListener selectionListener;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener longClickListener;
    private Context context;


    @Override
    public int getItemCount() {
        // A null list, possible after setData(null), counts as zero rows.
        return evroNexInfos != null ? evroNexInfos.size() : 0;
    }

    public void addData(List<EvroNexInfo> data) {
        evroNexInfos.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Ids come out in list order, one for each row whose isCheck flag is set. An empty list means
     * nothing is ticked.
     */
    public List<String> getCheckedIds() {
        List<String> vTalkIds = new ArrayList<>();
        for (EvroNexInfo evroNexInfo : evroNexInfos) {
            if (evroNexInfo.isCheck) {
                vTalkIds.add(evroNexInfo.getId());
            }
        }
        return vTalkIds;
    }

    @Override
    public void onBindViewHolder(@NonNull EvroNexViewHolder holder, final int position) {

        final EvroNexInfo evroNexInfo = evroNexInfos.get(position);
        // An endState of exactly "0" picks colour C_T4. A null, empty or any other value gets
        // C_T1.
        if (!TextUtils.isEmpty(evroNexInfo.endState) && evroNexInfo.endState.equals("0")) {
            holder.callNumberText.setTextColor(context.getResources().getColor(R.color.C_T4));
        } else {
            holder.callNumberText.setTextColor(context.getResources().getColor(R.color.C_T1));
        }
        // Any count other than 1 is added in brackets. Number 1001 with count 3 shows "1001 (3)",
        // and a count of 0 also shows "(0)".
        if (evroNexInfo.getCount() != 1) {
            holder.callNumberText.setText(evroNexInfo.getCallNumber() + " (" + evroNexInfo.getCount() + ")");
        } else {
            holder.callNumberText.setText(evroNexInfo.getCallNumber());
        }
        holder.callTimeText.setText(evroNexInfo.getFormatCallTime());
        holder.talkTimeText.setText(evroNexInfo.getFormatTalkTime());
        String callType = evroNexInfo.getCallType();
        // Only a callType of "0" shows the icon. Otherwise INVISIBLE hides it but keeps its space
        // in the layout.
        if (!TextUtils.isEmpty(callType) && callType.equals("0")) {
            holder.callTypeIcon.setImageResource(R.mipmap.icon_evronex_list_call);
            holder.callTypeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.callTypeIcon.setVisibility(View.INVISIBLE);
        }

        // Handlers are set again on every bind because holders are recycled. The position they
        // capture is the one at bind time.
        holder.containerLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(position);
                    // Returns true, consuming the long press, only when a listener exists.
                    // Otherwise it returns false and the view's normal handling goes on.
                    return true;
                }
                return false;
            }
        });

        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside select mode a tap only reaches the item click listener. Inside it the
                // flag flips first, and the listener still fires after that.
                if (selectMode) {
                    evroNexInfo.setCheck(!evroNexInfo.isCheck);
                    // The scan stops at the first unticked row. notifyDataSetChanged then redraws
                    // this row's tick icon along with every other row.
                    boolean isAll = true;
                    for (EvroNexInfo evroNexInfo : evroNexInfos) {
                        if (!evroNexInfo.isCheck) {
                            isAll = false;
                            break;
                        }
                    }
                    if (selectionListener != null) {
                        selectionListener.onAllSelected(isAll);
                    }
                    notifyDataSetChanged();
                }

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        // The tick shows through the icon's selected state, which is read from the row's flag on
        // every bind, so a recycled row never keeps an old tick.
        if (selectMode) {
            if (evroNexInfo.isCheck) {
                holder.checkIcon.setSelected(true);
            } else {
                holder.checkIcon.setSelected(false);
            }
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }

        // Does the same toggle and all-ticked check as a row tap in select mode, but with no mode
        // test and no item click. The icon is GONE outside select mode.
        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evroNexInfo.setCheck(!evroNexInfo.isCheck);

                boolean isAll = true;
                for (EvroNexInfo evroNexInfo : evroNexInfos) {
                    if (!evroNexInfo.isCheck) {
                        isAll = false;
                        break;
                    }
                }
                if (selectionListener != null) {
                    selectionListener.onAllSelected(isAll);
                }
                notifyDataSetChanged();
            }
        });
    }


    @NonNull
    @Override
    public EvroNexViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evronex, parent, false);
        return new EvroNexViewHolder(view);
    }


    public EvroNexAdapter(Context context) {
        this.context = context;
    }

    /**
     * Sets every row's flag to the given value and redraws. SelectionListener is not called here.
     */
    public void selectAll(boolean isSelectAll) {
        if (isSelectAll) {
            for (EvroNexInfo evroNexInfo : evroNexInfos) {
                evroNexInfo.setCheck(true);
            }
        } else {
            for (EvroNexInfo evroNexInfo : evroNexInfos) {
                evroNexInfo.setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!selectMode) {
            for (EvroNexInfo evroNexInfo : evroNexInfos) {
                evroNexInfo.setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setData(List<EvroNexInfo> data) {
        this.evroNexInfos = data;
        notifyDataSetChanged();
    }

    public static class EvroNexViewHolder extends RecyclerView.ViewHolder {

        LinearLayout containerLayout;
        ImageView checkIcon;
        ImageView callTypeIcon;
        TextView callTimeText;
        TextView callNumberText;
        TextView talkTimeText;

        public EvroNexViewHolder(View itemView) {
            super(itemView);
            containerLayout = findChild(itemView, R.id.lly_evronex);
            checkIcon = findChild(itemView, R.id.iv_check);
            callTypeIcon = findChild(itemView, R.id.iv_calltype);
            callTimeText = findChild(itemView, R.id.txt_calltime);
            callNumberText = findChild(itemView, R.id.txt_callnumber);
            talkTimeText = findChild(itemView, R.id.txt_talktime);
        }


        /**
         * The cast is unchecked because T comes from the assignment target. An id whose view has
         * another type fails with ClassCastException at that assignment, and an id that is not
         * found gives null.
         */
        protected <T> T findChild(View parent, @IdRes int id) {
            return (T) parent.findViewById(id);
        }
    }
}
