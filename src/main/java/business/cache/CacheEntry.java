package business.cache;

/**
 * The online/total channel counts loaded for one tree node; state 2 means the count is final.
 */
public class CacheEntry {
    public String uuid;
    public int onlineCount;
    public int totalCount;
    public int state;

    public CacheEntry(String uuid, int onlineCount, int totalCount) {
        this.uuid = uuid;
        this.onlineCount = onlineCount;
        this.totalCount = totalCount;
    }
}
