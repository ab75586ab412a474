/*
 * Process-wide holder for a single YSFOptions instance, shared through a public mutable static
 * field.
 */
package com.eldedor.app.decor.page.helper.qiyu;

import com.qiyukf.unicorn.api.YSFOptions;

/**
 * 七鱼客服相关
 */

public class QiYuCache {
    public static YSFOptions ysfOptions;
}
