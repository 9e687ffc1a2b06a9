/*
 * Shows an alarm's linked media as one list of rows: a row for each record, which displays its
 * length, followed by a row for each picture URL, which is loaded into an image. The items list
 * holds these entries in that order, and both getItemViewType and onBindGeneralHolder read it by
 * position. When the list is empty, getItemCount reports one row so a placeholder row can show.
 * updateData swaps in new records but keeps the existing pictures after them. Row clicks go to the
 * base class's click listener, except on the placeholder.
 */
package app.alarm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.business.entity.RecordInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talberel.alarm.R;
import com.talberel.base.BaseRecyclerAdapter;
import com.talberel.ui.widget.CornerImageView;

import java.util.ArrayList;
import java.util.List;

import alarmui.AlarmManager;
import app.permission.util.TimeFormatter;

public class AlarmLinkAdapter extends BaseRecyclerAdapter {
    /**
     * Each entry has either record or picture set, never both, and every record entry comes before
     * every picture entry.
     */
    private List<Item> items = new ArrayList<>();

    /**
     * Records are added first and pictures second, so with 2 records and 3 pictures, positions 0
     * and 1 are records and positions 2 to 4 are pictures.
     */
    public AlarmLinkAdapter(Context context, List<RecordInfo> recordInfos, List<String> pictureList){
        super(context);
        for (RecordInfo record : recordInfos){
            Item item = new Item();
            item.record = record;
            items.add(item);
        }
        for (String picture : pictureList){
            Item item = new Item();
            item.picture = picture;
            items.add(item);
        }
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType) {
        // Type 0, the only other value getItemViewType returns, gets the empty placeholder layout.
        if (viewType == 6){
            View view = mInflater.inflate(R.layout.item_alarm_link_picture, parent,false);
            return new PictureHolder(view);
        }else if (viewType == 5){
            View view = mInflater.inflate(R.layout.item_alarm_link_record, parent,false);
            return new RecordHolder(view);
        }
        View view = mInflater.inflate(R.layout.item_empty_layout, parent,false);
        return new EmptyHolder(view);
    }

    @Override
    protected void onBindGeneralHolder(BaseViewHolder holder, final int position) {
        // The listener captures the position at bind time. A click on the placeholder row is
        // dropped, and any other click forwards that position with mBindRecyclerId.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getItemViewType(position) == 0){
                    return;
                }
                mClickListener.onRecyclerItemClick(position, mBindRecyclerId);
            }
        });
        if (holder instanceof RecordHolder) {
            RecordHolder recordHolder = (RecordHolder) holder;
            // The shown length is the record's end time minus its start time, formatted by
            // TimeFormatter.
            recordHolder.lengthText.setText(TimeFormatter.formatDuration(items.get(position).record.getEndTime() - items.get(position).record.getStartTime()));
        } else if (holder instanceof PictureHolder) {
            PictureHolder pictureHolder = (PictureHolder) holder;
            String url = items.get(position).picture;
            // Glide caches every disk variant of the image, shows the default photo drawable both
            // while loading and on error, and center-crops the result into the rounded image view.
            Glide.with(mContext).load(AlarmManager.buildUrlSource(url)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(mContext.getDrawable(R.drawable.icon_default_photo_bg)).error(mContext.getDrawable(R.drawable.icon_default_photo_bg)).centerCrop().into(pictureHolder.picture);
        } else {
            EmptyHolder emptyHolder = (EmptyHolder) holder;
            emptyHolder.emptyTitle.setText(R.string.alarm_link_media_empty);
            // The placeholder row is shown when there are no items and otherwise collapsed.
            emptyHolder.setEmptyVisible(items.size() == 0);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, so the placeholder can be bound at position 0.
        return items.size() == 0 ? 1 : items.size();
    }

    // 0: empty placeholder, 5: record, 6: picture
    @Override
    public int getItemViewType(int position) {
        // Any entry without a record is treated as a picture.
        return items.size() == 0 ? 0 : items.get(position).record == null ? 6 : 5;
    }


    /**
     * Only valid for real entries: on an empty list, position 0 is the placeholder and has no Item
     * behind it.
     */
    public Item getItem(int position){
        return items.get(position);
    }

    /**
     * Replaces only the records. For example, old [r1, p1, p2] with new records [r3, r4] becomes
     * [r3, r4, p1, p2], and the old picture entries are reused as they are.
     */
    public void updateData(List<RecordInfo> recordInfos){
        List<Item> withPicture = new ArrayList<>();
        for (Item item : items){
            if (item.picture != null){
                withPicture.add(item);
            }
        }
        items.clear();
        for (RecordInfo record : recordInfos){
            Item item = new Item();
            item.record = record;
            items.add(item);
        }
        items.addAll(withPicture);
        // All positions can shift, so every row is rebound.
        notifyDataSetChanged();
    }

    class RecordHolder extends BaseViewHolder {
        ImageView playIcon;
        TextView lengthText;

        public RecordHolder(View itemView) {
            super(itemView);
            playIcon = itemView.findViewById(R.id.img_link_record_play);
            lengthText = itemView.findViewById(R.id.tx_alarm_record_length);
        }
    }

    class PictureHolder extends BaseViewHolder{
        CornerImageView picture;

        public PictureHolder(View itemView) {
            super(itemView);
            picture = (CornerImageView) itemView.findViewById(R.id.img_link_picture);
        }
    }


    class EmptyHolder extends BaseViewHolder{

        public TextView emptyTitle;

        public EmptyHolder(View itemView) {
            super(itemView);
            emptyTitle = itemView.findViewById(R.id.tx_empty_title);
        }

        /**
         * Changing visibility alone is not enough, so the row's size is also set to zero or
         * restored. setLayoutParams must be called again for the changed params to take effect.
         */
        public void setEmptyVisible(boolean isVisible){
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible){
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            }else {
                params.height = 0;
                params.width = 0;
                itemView.setVisibility(View.GONE);
            }
            itemView.setLayoutParams(params);
        }
    }

    public class Item{
        public RecordInfo record;
        public String picture;
    }
}
