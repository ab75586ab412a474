/*
 * Reports whether the current call comes within 2000 ms of the previous one, using one static
 * timestamp shared by all callers.
 */
package com.eldedor.app.decor.page.helper.view;

public class ClickUtils {

    // 最后一次点击时间
    private static long lastClickTime;

    // 间隔时间
    @SuppressWarnings("PointlessArithmeticExpression")
    private static final int SPACE_TIME = 2 * 1000;

    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick2;
        // For example, calls at 10,000 and 11,500 ms give 1,500 ≤ 2,000, so the result is true.
        // Every call resets the timestamp, whether it returns true or false.
        isClick2 = currentTime - lastClickTime <= SPACE_TIME;//不超过2000ms则认为是双击
        lastClickTime = currentTime;
        return isClick2;
    }
}
