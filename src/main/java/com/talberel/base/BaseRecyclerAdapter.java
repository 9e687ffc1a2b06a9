package com.talberel.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's list adapters: subclasses make and bind their holders and report clicks to
 * the listeners with the id of the list they were bound to.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected OnRecyclerItemClickListener mClickListener;
    protected OnRecyclerItemLongClickListener mLongClickListener;
    protected int mBindRecyclerId;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnRecyclerItemClickListener(int recyclerId, OnRecyclerItemClickListener listener) {
        mBindRecyclerId = recyclerId;
        mClickListener = listener;
    }

    public void setOnRecyclerItemLongClickListener(int recyclerId, OnRecyclerItemLongClickListener listener) {
        mBindRecyclerId = recyclerId;
        mLongClickListener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateGeneralHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        onBindGeneralHolder(holder, position);
        if (needItemScrollAnim()) {
            // a view animation, not the alpha property: the item animator cancels that when it moves a rebound row, leaving it at 0
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(200);
            holder.itemView.startAnimation(fadeIn);
        }
    }

    /** Whether rows fade in as they are bound (scrolled into view). */
    public boolean needItemScrollAnim() {
        return true;
    }

    protected abstract BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType);

    protected abstract void onBindGeneralHolder(BaseViewHolder holder, int position);

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }
    }

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int position, int recyclerId);
    }

    public interface OnRecyclerItemLongClickListener {
        void onRecyclerItemLongClick(int position, int recyclerId);
    }
}
