package app.grouptree;

import android.content.Context;

import com.android.business.entity.DataInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import business.cache.TreeItemBinder;
import search.viewmodel.SelectViewModel;

/**
 * The rows found by a tree search. It remembers what was ticked or unticked on the search page
 * (node to its tick before the change), so that leaving without confirming can undo it.
 */
public class SearchResultAdapter2 extends SearchTreeAdapter {
    private final Map<DataInfo, Object> selection = new LinkedHashMap<>();

    public SearchResultAdapter2(Context context, String treeTag, String treeType, TreeItemBinder<DataInfo> binder, SelectViewModel selectionHelper) {
        super(context, treeTag, treeType, binder, selectionHelper);
    }

    @Override
    protected void updateCheck(DataInfo info, boolean checked) {
        if (!selection.containsKey(info)) {
            selection.put(info, isSelected(info));
        }
        super.updateCheck(info, checked);
    }

    public Map<DataInfo, Object> getSelection() {
        return selection;
    }

    /** Where the keyword stands in each row's name. */
    public void setMatchIndexes(List<List<Integer>> matchIndexes) {
        setMatchIndexList(matchIndexes);
    }
}
