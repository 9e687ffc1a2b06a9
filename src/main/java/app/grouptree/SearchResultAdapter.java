/*
 * Shows a short preview of search hits: a title row with the keyword, at most three result rows,
 * and, when there are more than three, a footer with the total count and a more action. showResult
 * builds the row list together with a parallel list of match indexes and hands both to the parent
 * tree adapter. getItemViewType and onCreateGeneralHolder give title and footer rows their own
 * holders and pass every other row to the parent. Row taps, the more action and back presses all
 * go to one SearchListener, which setListener accepts only once.
 */
package app.grouptree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.business.SearchResult;
import com.android.business.entity.DataInfo;
import com.talberel.padgrouptreecomponent.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.treedata.SearchFooterInfo;
import app.treedata.SearchTitleInfo;
import business.cache.TreeItemBinder;
import search.viewmodel.SelectViewModel;

public class SearchResultAdapter extends SearchTreeAdapter {
    /**
     * Identifies this result source; it is passed back through onMoreClick so the listener knows
     * which list to expand.
     */
    private final int sourceId;

    private SearchListener listener;

    public SearchResultAdapter(Context context, String sourceKey, String pageKey, TreeItemBinder<DataInfo> selectionPolicy, SelectViewModel proxy, int sourceId) {
        super(context, sourceKey, pageKey, selectionPolicy, proxy);
        this.sourceId = sourceId;
    }

    /**
     * Back is always reported as handled, whether or not a listener is set.
     */
    @Override
    protected boolean onBackPressed() {
        if (null != listener) {
            listener.onBack();
        }
        return true;
    }

    /**
     * matchIndexList is kept index-aligned with targets: the header and footer rows each get an
     * empty index list, so every result row keeps its own match indexes. With 5 hits the rows are
     * the title, hits 0 to 2 and a footer showing 5; with 2 hits they are the title and both hits,
     * with no footer.
     */
    public void showResult(String keyword, SearchResult result) {
        List<DataInfo> sourceList = result.getDataList();
        List<List<Integer>> indexList = result.getMatchIndexList();

        List<DataInfo> targets = new ArrayList<>();
        List<List<Integer>> matchIndexList = new ArrayList<>();
        SearchTitleInfo header = new SearchTitleInfo(keyword);
        targets.add(header);
        matchIndexList.add(Collections.emptyList());
        int count = sourceList.size();
        // indexList must hold at least three entries here, since its first three are copied beside
        // the first three results.
        if (count > 3) {
            targets.addAll(sourceList.subList(0, 3));
            matchIndexList.addAll(indexList.subList(0, 3));

            SearchFooterInfo child = new SearchFooterInfo(count, keyword);
            targets.add(child);
            matchIndexList.add(Collections.emptyList());
        } else {
            targets.addAll(sourceList);
            matchIndexList.addAll(indexList);
        }
        // The match indexes are replaced before setData, so both lists describe the same rows when
        // the refresh happens.
        setMatchIndexList(matchIndexList);
        setData(targets);
    }

    public void setListener(SearchListener listener) {
        // Once a listener is stored, later calls return at once, so the row click handler is
        // registered only one time and keeps reporting to the first listener.
        if (null != this.listener) {
            return; // Avoid recreating
        }
        if (null != listener) {
            this.listener = listener;
            // The click position indexes items directly and so counts the title row; tapping the
            // title passes the SearchTitleInfo itself to onItemClick.
            setOnRecyclerItemClickListener(-1,new OnRecyclerItemClickListener() {
                @Override
                public void onRecyclerItemClick(int position, int recyclerId) {
                    DataInfo info = items.get(position);
                    listener.onItemClick(info);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions beyond the current items fall through to the ordinary result type 1 instead of
        // failing.
        if (items.size() > position) {
            DataInfo info = items.get(position);
            if (info instanceof SearchTitleInfo) {
                return 0;
            } else if (info instanceof SearchFooterInfo) {
                return 2;
            }
        }
        return 1;
    }

    @Override
    protected void onBindGeneralHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            SearchTitleInfo data = (SearchTitleInfo) items.get(position);
            ((TitleViewHolder) holder).titleView.setText(data.getName());
        } else if (holder instanceof FooterViewHolder) {
            SearchFooterInfo data = (SearchFooterInfo) items.get(position);
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            // The total is inserted as a string, and the lower-cased keyword is inserted into the
            // localized count text.
            viewHolder.countView.setText(String.format(Locale.getDefault(),
                    mContext.getString(R.string.tree_search_result_count), data.getCount() + "", data.getName().toLowerCase()));
            viewHolder.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onMoreClick(sourceId);
                    }
                }
            });
        } else {
            super.onBindGeneralHolder(holder, position);
        }
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_title, parent, false);
            return new TitleViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_footer, parent, false);
            return new FooterViewHolder(view);
        } else {
            return super.onCreateGeneralHolder(parent, viewType);
        }
    }

    static class TitleViewHolder extends BaseViewHolder {

        final TextView titleView;

        TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    static class FooterViewHolder extends BaseViewHolder {

        final TextView countView;
        final TextView moreView;

        FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            countView = itemView.findViewById(R.id.tv_count);
            moreView = itemView.findViewById(R.id.tv_more);
        }
    }

    public interface SearchListener {
        void onItemClick(DataInfo info);

        void onMoreClick(int id);

        void onBack();
    }
}
