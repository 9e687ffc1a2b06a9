/*
 * Shows a list of vehicle captures held in its own dataList. setData replaces the list and addData
 * appends to it, and each call redraws every row. Rows reuse the face capture layout through
 * CaptureHolder: the plate goes in the name view and the picture in the face image. A tap reports
 * the row's adapter position to the listener.
 */
package results;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.business.entity.vdoanalyse.VAVehicleInfo;
import com.bumptech.glide.Glide;
import com.talberel.base.BaseRecyclerAdapter;
import com.talberel.intelligentsearchcomponent.R;

import java.util.ArrayList;
import java.util.List;

import app.archives.CaptureViewHolder;
import app.permission.util.TimeFormatter;
import jalvera.ItemClickListener;
import search.RequestFactory;

/**
 * Vehicle captures of the video analysis: picture, plate and capture time; a tap opens the capture.
 */
public class VehicleResultAdapter extends BaseRecyclerAdapter {
    private final Context context;
    /**
     * getDataList returns this live list, so a click handler can index it with the reported
     * position.
     */
    private final List<VAVehicleInfo> dataList = new ArrayList<>();
    private ItemClickListener listener;

    public VehicleResultAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public List<VAVehicleInfo> getDataList() {
        return dataList;
    }

    public void setData(List<VAVehicleInfo> data) {
        // Entries are copied, so later changes to the caller's list do not show here. A null list
        // fails in addAll after clear has already emptied the adapter.
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<VAVehicleInfo> data) {
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType) {
        return new CaptureHolder(LayoutInflater.from(context).inflate(R.layout.item_capture, parent, false));
    }

    @Override
    protected void onBindGeneralHolder(BaseViewHolder holder, int position) {
        CaptureHolder captureHolder = (CaptureHolder) holder;
        VAVehicleInfo info = dataList.get(position);
        captureHolder.capture.getTvName().setText(info.plate);
        // captureTime is in seconds, and the 1000L factor keeps the product long. For example,
        // 1,700,000,000 seconds times 1000 would overflow int arithmetic.
        captureHolder.capture.getTvTime().setText(TimeFormatter.format(info.captureTime * 1000L));
        // The same car icon serves as both placeholder and error image, so a failed load looks the
        // same as a load still in progress.
        Glide.with(context).load(RequestFactory.create(info.pictureUrl)).placeholder(R.drawable.icon_videoanalyse_car)
                .error(R.drawable.icon_videoanalyse_car).into(captureHolder.capture.getIvFace());
        // The listener is read at click time, so one set after binding still receives taps.
        // getAdapterPosition can be -1 while a removal is pending.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    static class CaptureHolder extends BaseViewHolder {
        final CaptureViewHolder.FaceCaptureHolder capture;

        CaptureHolder(android.view.View itemView) {
            super(itemView);
            capture = new CaptureViewHolder.FaceCaptureHolder(itemView);
        }
    }
}
