package app.adapter;

/**
 * The items a wheel shows.
 */
public interface WheelAdapter {
    int getItemsCount();

    Object getItem(int index);
}
