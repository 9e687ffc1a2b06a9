/*
 * Reports selection changes, either one row by position or whether every row is ticked.
 */
package jalvera;

public interface SelectionListener {
    void onItemSelected(int pos);
    void onAllSelected(boolean isAll);
}
