package com.norvonia.togo.widget.DataPicker;

/**
 * Indexes run from 0 to getItemsCount() minus one. A length of -1 or less means auto-calculated.
 */
@SuppressWarnings("JavaDoc")
public interface WheelAdapter {
    
    /** 
     * 自定义适配器的条目个数
     */
    int getItemsCount();
    
    /**
     * 返回给定条目数据
     * 
     * @param index the item index
     * @return the wheel item text or null
     */
    String getItem(int index);
    
    /**
     * 获取字符串最大长度 
     * If returns -1 or less, the length will be calculated automatically.
     * 
     * @return the maximum length of item texts or -1
     */
    int getMaximumLength();
}
