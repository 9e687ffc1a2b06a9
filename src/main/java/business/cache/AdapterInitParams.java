/*
 * Keeps per-tree, per-node state in nested maps: the outer key is the tree, and the inner key is
 * the node's uuid as text. Six maps hold check flags, levels, the ordered selection, count
 * entries, expansion and loading. Each setter creates the tree's inner map on first use. Each
 * getter falls back to false, 0, null or an empty list when the tree or node is unknown. The
 * map-touching methods are synchronized on the instance; setSelected, getDepth and putNode only
 * delegate to synchronized methods.
 */
package business.cache;

import com.android.business.entity.DataInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;

/**
 * The state a tree keeps per node, separately for each tree (key): checked or not, the node's
 * level (depth) in the tree, the selection in the order made, and the loaded counts. A node is
 * known by its uuid.
 */
public class AdapterInitParams {
    private final Map<String, Map<String, Boolean>> checked = new HashMap<>();
    private final Map<String, Map<String, Integer>> levels = new HashMap<>();
    private final Map<String, LinkedHashMap<String, DataInfo>> selected = new HashMap<>();
    private final Map<String, Map<String, CacheEntry>> entries = new HashMap<>();

    /**
     * A null node maps to one fixed id, so every null node shares one entry per tree. Two DataInfo
     * objects with the same uuid share all their state within a tree.
     */
    private static String id(DataInfo data) {
        return data == null ? "" : String.valueOf(data.getUuid());
    }

    /**
     * Only a typed lookup; unlike the setters, it never creates the inner map.
     */
    private static <V> Map<String, V> of(Map<String, ? extends Map<String, V>> maps, String key) {
        return maps.get(key);
    }

    public synchronized void setChecked(String key, DataInfo data, boolean value) {
        Map<String, Boolean> map = checked.get(key);
        if (map == null) {
            map = new HashMap<>();
            checked.put(key, map);
        }
        // A false value is stored too, so unchecking keeps an entry; only removeNode drops it.
        map.put(id(data), value);
    }

    public synchronized boolean isChecked(String key, DataInfo data) {
        Map<String, Boolean> map = of(checked, key);
        Boolean value = map == null ? null : map.get(id(data));
        // An unknown tree, an unknown node and a stored false all read as unchecked.
        return value != null && value;
    }

    public synchronized void setLevel(String key, DataInfo data, int level) {
        Map<String, Integer> map = levels.get(key);
        if (map == null) {
            map = new HashMap<>();
            levels.put(key, map);
        }
        map.put(id(data), level);
    }

    /**
     * The node's level, 0 for a node never placed.
     */
    public synchronized int getLevel(String key, DataInfo data) {
        Map<String, Integer> map = of(levels, key);
        Integer value = map == null ? null : map.get(id(data));
        return value == null ? 0 : value;
    }

    /**
     * The same value as getLevel; depth and level are one stored number.
     */
    public int getDepth(String key, DataInfo data) {
        return getLevel(key, data);
    }

    public synchronized void select(String key, DataInfo data) {
        LinkedHashMap<String, DataInfo> map = selected.get(key);
        if (map == null) {
            map = new LinkedHashMap<>();
            selected.put(key, map);
        }
        // LinkedHashMap keeps the order of first selection. Selecting a node again replaces its
        // value but keeps its place; for example, selecting A, B, then A again gives [A, B].
        map.put(id(data), data);
    }

    public synchronized void unselect(String key, DataInfo data) {
        LinkedHashMap<String, DataInfo> map = selected.get(key);
        if (map != null) {
            map.remove(id(data));
        }
    }

    public void setSelected(String key, DataInfo data, boolean value) {
        if (value) {
            select(key, data);
        } else {
            unselect(key, data);
        }
    }

    public synchronized boolean isSelected(String key, DataInfo data) {
        LinkedHashMap<String, DataInfo> map = selected.get(key);
        return map != null && map.containsKey(id(data));
    }

    /**
     * The selected nodes of a tree in the order they were selected.
     */
    public synchronized List<DataInfo> getSelected(String key) {
        LinkedHashMap<String, DataInfo> map = selected.get(key);
        // Copies the values into a new list, so callers can change the result without touching the
        // stored selection.
        return map == null ? new ArrayList<>() : new ArrayList<>(map.values());
    }

    public synchronized CacheEntry get(String key, DataInfo data) {
        Map<String, CacheEntry> map = of(entries, key);
        // Null when no entry was put for this node in this tree.
        return map == null ? null : map.get(id(data));
    }

    public synchronized void put(String key, DataInfo data, CacheEntry entry) {
        Map<String, CacheEntry> map = entries.get(key);
        if (map == null) {
            map = new HashMap<>();
            entries.put(key, map);
        }
        map.put(id(data), entry);
    }

    /**
     * Read and written only through setFlag and getFlag, in the same way as the check flags.
     */
    private final Map<String, Map<String, Boolean>> expanded = new HashMap<>();
    private final Map<String, Map<String, Boolean>> loading = new HashMap<>();

    private static void setFlag(Map<String, Map<String, Boolean>> maps, String key, DataInfo data, boolean value) {
        Map<String, Boolean> map = maps.get(key);
        if (map == null) {
            map = new HashMap<>();
            maps.put(key, map);
        }
        map.put(id(data), value);
    }

    private static boolean getFlag(Map<String, Map<String, Boolean>> maps, String key, DataInfo data) {
        Map<String, Boolean> map = maps.get(key);
        Boolean value = map == null ? null : map.get(id(data));
        return value != null && value;
    }

    public synchronized void setExpanded(String key, DataInfo data, boolean value) {
        setFlag(expanded, key, data, value);
    }

    public synchronized boolean isExpanded(String key, DataInfo data) {
        return getFlag(expanded, key, data);
    }

    public synchronized void setLoading(String key, DataInfo data, boolean value) {
        setFlag(loading, key, data, value);
    }

    public synchronized boolean isLoading(String key, DataInfo data) {
        return getFlag(loading, key, data);
    }

    /** Places a node at a level (-1: the hidden root of a tree shown from one of its groups). */
    public void putNode(String key, DataInfo data, int level) {
        // Only the level is stored. The check, expansion, loading and selection state of the node
        // stay as they were.
        setLevel(key, data, level);
    }

    /** Forgets a node's state: level, check, expansion and loading. */
    public synchronized void removeNode(String key, DataInfo data) {
        // Clears only the check, level, expansion and loading maps. The selection and the count
        // entries are kept, so a removed node can still come back from getSelected and get.
        for (Map<String, ? extends Map<String, ?>> maps : java.util.Arrays.<Map<String, ? extends Map<String, ?>>>asList(checked, levels, expanded, loading)) {
            Map<String, ?> map = maps.get(key);
            if (map != null) {
                map.remove(id(data));
            }
        }
    }
}
