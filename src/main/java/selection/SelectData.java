/*
 * Keeps chosen nodes in a LinkedHashMap keyed by uuid. Adding the same uuid twice keeps one entry,
 * and markDirty's flag stays set through clear.
 */
package selection;

import com.android.business.entity.DataInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The nodes chosen in one tree, by uuid, in the order chosen; dirty once a choice was committed.
 */
public class SelectData {
    private final LinkedHashMap<String, DataInfo> selected = new LinkedHashMap<>();
    private boolean dirty;

    public void add(DataInfo data) {
        // Re-adding an existing uuid replaces the stored node but keeps its original position in
        // the order.
        selected.put(data.getUuid(), data);
    }

    public void remove(DataInfo data) {
        selected.remove(data.getUuid());
    }

    public boolean contains(DataInfo data) {
        return selected.containsKey(data.getUuid());
    }

    public void clear() {
        selected.clear();
    }

    public boolean isEmpty() {
        return selected.isEmpty();
    }

    public int size() {
        return selected.size();
    }

    public int getSelectedCount() {
        return size();
    }

    /**
     * Returns a live view, so removing an entry through it also removes it from the selection.
     */
    public Set<Map.Entry<String, DataInfo>> entrySet() {
        return selected.entrySet();
    }

    public Set<Map.Entry<String, DataInfo>> getSelectedEntries() {
        return entrySet();
    }

    public List<DataInfo> getSelectedList() {
        // Returns a copy; changing it does not affect the selection.
        return new ArrayList<>(selected.values());
    }

    public boolean isDirty() {
        return dirty;
    }

    public void markDirty() {
        dirty = true;
    }
}
