/*
 * Defines three comment-state int values and an IntDef annotation, so lint flags any other int
 * assigned to a field or parameter marked StoreCommentState. SOURCE retention keeps the annotation
 * out of compiled classes.
 */
package com.eldedor.app.model.store.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class StoreCommentAnnotation {

    public static final int STATE_UNDEFINED = -1;
    public static final int STATE_COMMENTED = 0;  //已评价
    public static final int STATE_NOT_COMMENTED = 1;  //未评价

    @IntDef({STATE_UNDEFINED, STATE_COMMENTED, STATE_NOT_COMMENTED})
    @Target({ElementType.FIELD, ElementType.PARAMETER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StoreCommentState{}
}
