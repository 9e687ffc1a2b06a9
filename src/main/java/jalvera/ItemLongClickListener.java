/*
 * Gets the adapter position of the row that was long-pressed.
 */
package jalvera;

public interface ItemLongClickListener {
    void onItemLongClick(int pos);
}
