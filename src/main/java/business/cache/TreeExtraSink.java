/*
 * Receives key-value extras, then a notice that something changed.
 */
package business.cache;

public interface TreeExtraSink {
    void putExtra(String key, Object value);

    void notifyChanged();
}
