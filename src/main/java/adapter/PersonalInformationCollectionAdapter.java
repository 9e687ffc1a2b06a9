/*
 * Shows personal-information entries as RecyclerView rows, each with a title and a content text.
 * The list passed in is kept by reference and read on every count and bind, so changes to it
 * appear only after the caller notifies the adapter. Each holder finds its two text views once
 * when created, so binding only sets text.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.entity.PersonalInformationCollectionInfo;
import com.talberel.settingcomponet.R;

import java.util.List;

/**
 * Rows of the personal-information collection details: heading and text of each entry.
 */
public class PersonalInformationCollectionAdapter extends RecyclerView.Adapter<PersonalInformationCollectionAdapter.ViewHolder> {
    private final Context context;
    private final List<PersonalInformationCollectionInfo> items;

    public PersonalInformationCollectionAdapter(Context context, List<PersonalInformationCollectionInfo> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_personal_information_collection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position comes from the RecyclerView and stays within 0..getItemCount()-1, which
        // matches the list's size.
        PersonalInformationCollectionInfo info = items.get(position);
        holder.title.setText(info.getTitle());
        holder.content.setText(info.getContent());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            content = itemView.findViewById(R.id.tv_content);
        }
    }
}
