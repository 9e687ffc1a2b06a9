package app.picker;

import app.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter {


    private int minValue;

    private int maxValue;

    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    // Implementation of WheelAdapter interface
    @Override
    public int getItemsCount() {
        // Both ends are inclusive, so 1 to 12 gives 12 items. With maxValue below minValue the
        // count is zero or negative.
        return maxValue - minValue + 1;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        // Out of range returns 0, which is also a real item when the range includes 0.
        return 0;
    }

}
