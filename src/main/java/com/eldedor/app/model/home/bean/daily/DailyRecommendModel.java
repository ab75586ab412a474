/*
 * Abstract base for daily feed entries that records which kind of entry a subclass is, as one of
 * four integer type constants.
 */
package com.eldedor.app.model.home.bean.daily;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public abstract class DailyRecommendModel {
    public static final int TYPE_ARTICLE = 1;
    public static final int TYPE_PICTURE = 2;
    public static final int TYPE_TAGS = 3;
    public static final int TYPE_WARES = 4;

    /**
     * Source retention means lint checks the allowed values at build time only; any int still
     * compiles and is stored as given at runtime.
     */
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_ARTICLE,
            TYPE_PICTURE,
            TYPE_TAGS,
            TYPE_WARES})
    @interface DailyFeedType {

    }

    @DailyRecommendModel.DailyFeedType
    public int feedType;

    protected DailyRecommendModel(@DailyRecommendModel.DailyFeedType int feedType) {
        this.feedType = feedType;
    }
}
