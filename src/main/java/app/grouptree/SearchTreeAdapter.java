package app.grouptree;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.android.business.entity.DataInfo;
import com.talberel.padgrouptreecomponent.R;

import java.util.ArrayList;
import java.util.List;

import business.cache.TreeItemBinder;
import business.cache.TreeItemViewHolder;
import search.viewmodel.SelectViewModel;

/**
 * The rows of a tree search: each row's name shows the part that matched the keyword in colour
 * (the match's first and last index, one entry per row).
 */
public class SearchTreeAdapter extends TreeAdapter {
    private List<List<Integer>> matchIndexList = new ArrayList<>();

    public SearchTreeAdapter(Context context, String sourceKey, String pageKey, TreeItemBinder<DataInfo> selectionPolicy, SelectViewModel proxy) {
        super(context, sourceKey, pageKey, selectionPolicy, proxy);
    }

    public void setMatchIndexList(List<List<Integer>> matchIndexList) {
        this.matchIndexList = matchIndexList;
    }

    /** Back on the search page; true when the adapter handled it. */
    protected boolean onBackPressed() {
        return false;
    }

    @Override
    protected void onBindExtra(TreeItemViewHolder viewHolder, DataInfo info, int position) {
        List<Integer> match = position < matchIndexList.size() ? matchIndexList.get(position) : null;
        CharSequence name = viewHolder.nameText.getText();
        if (match == null || match.size() < 2 || match.get(0) < 0 || match.get(1) >= name.length()) {
            return;
        }
        SpannableString text = new SpannableString(name);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.tab_text_selected)),
                match.get(0), match.get(1) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.nameText.setText(text);
    }
}
