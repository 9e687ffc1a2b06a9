package jalvera;

/**
 * A tap on the item at a position of a list.
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
