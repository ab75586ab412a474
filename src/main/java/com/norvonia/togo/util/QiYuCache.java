/*
 * Holds one static, mutable YSFOptions reference shared process-wide; it starts as null.
 */
package com.norvonia.togo.util;

import com.qiyukf.unicorn.api.YSFOptions;

public class QiYuCache {
    /**
     * 七鱼所用的参数
     */
    public static YSFOptions ysfOptions;
}
