/*
 * Fills a grid with one cell per file in a fixed list, plus one extra cell at the end. Every tap
 * goes to a single listener, which gets only the tapped view. A file cell loads its image from the
 * file path through Glide; for a download it also shows a progress bar and a paused or downloading
 * label. The position just past the list draws the more-files cell. SpacingDecoration adds the
 * same inset on all four sides of every cell, so two neighbouring cells end up twice the spacing
 * apart.
 */
package adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.entity.FileDataInfo;
import com.bumptech.glide.Glide;
import com.talberel.settingcomponet.R;

import java.io.File;
import java.util.List;

/**
 * The newest local files on the "Mine" page, one cell each, and a last cell that opens all local
 * files. A download shows its progress and whether it is paused.
 */
public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {
    private final Context context;
    private final List<FileDataInfo> files;
    private OnItemClickListener onItemClickListener;

    public FileAdapter(Context context, List<FileDataInfo> files) {
        this.context = context;
        this.files = files;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_file, parent, false);
        // The listener is set once per new view and reads the field when tapped, so a listener set
        // later still gets taps. It receives the view, not a position, so the caller must work out
        // the cell from the view.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v);
            }
        });
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        // Only the extra last cell reaches this branch. With three files, getItemCount is 4 and
        // position 3 is the more-files cell. Its views are reset here because the holder may have
        // shown a file before.
        if (position >= files.size()) {
            holder.icon.setImageResource(R.drawable.icon_mine_more_file);
            holder.progress.setVisibility(View.GONE);
            holder.state.setText(R.string.setting_local_file_all);
            return;
        }
        FileDataInfo file = files.get(position);
        if (file.getStrFilePath() != null) {
            Glide.with(context).load(new File(file.getStrFilePath())).into(holder.icon);
        } else {
            // Clearing the Glide request stops an earlier load on a reused holder from landing in
            // this cell after the icon is emptied.
            Glide.with(context).clear(holder.icon);
            holder.icon.setImageDrawable(null);
        }
        if (file.isDownloadFile()) {
            holder.progress.setVisibility(View.VISIBLE);
            // The progress is cast to int, which drops any fraction.
            holder.progress.setProgress((int) file.getProgress());
            holder.state.setText(file.isDownloadPause() ? R.string.setting_download_paused : R.string.setting_downloading);
        } else {
            holder.progress.setVisibility(View.GONE);
            // Clearing the label stops a reused cell from showing an earlier download's state.
            holder.state.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return files.size() + 1;
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    static class FileViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final ProgressBar progress;
        final TextView state;

        FileViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_icon);
            progress = itemView.findViewById(R.id.progress);
            state = itemView.findViewById(R.id.tx_local_file);
        }
    }

    /** Even spacing around the grid cells. */
    public static class SpacingDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.set(spacing, spacing, spacing, spacing);
        }
    }
}
