/*
 * Supplies the integers from minValue to maxValue inclusive as wheel items, with index 0 being
 * minValue.
 */
package com.norvonia.togo.widget.DataPicker;

/**
 * 连续整数 minValue..maxValue 的滚轮数据, 可按 format (如 "%02d") 显示
 */
public class NumericWheelAdapter implements WheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // For example, 1..12 gives 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            // An out-of-range index gives null instead of throwing.
            return null;
        }
        int value = minValue + index;
        // For example, with min 1 and "%02d", index 0 gives "01".
        return format == null ? Integer.toString(value) : String.format(format, value);
    }

    @Override
    public int getMaximumLength() {
        int length = Math.max(Integer.toString(maxValue).length(), Integer.toString(minValue).length());
        // The longest of the plain numbers and the formatted maximum; for 0..59 with "%02d" this
        // is 2.
        return format == null ? length : Math.max(length, String.format(format, maxValue).length());
    }
}
