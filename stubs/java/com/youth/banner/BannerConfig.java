/*
 * Stand-in for the youth Banner widget (com.youth.banner, 1.4 API): not the real library.
 * Indicator styles for Banner.setBannerStyle.
 */
package com.youth.banner;

public class BannerConfig {
    /** No built-in indicator. */
    public static final int NOT_INDICATOR = 0;
}
