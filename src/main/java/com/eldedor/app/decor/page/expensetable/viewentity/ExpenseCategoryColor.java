/*
 * Maps a category's text label to its chart colour. getColorByCategory scans the constants in
 * declaration order and returns the colour of the first one whose label equals the given text
 * exactly.
 */
package com.eldedor.app.decor.page.expensetable.viewentity;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public enum  ExpenseCategoryColor {
    LABOUR("人工", Color.parseColor("#0EC9C3")),
    MATERIAL("建材", Color.parseColor("#FF6600")),
    FURNITURE("家居", Color.parseColor("#FFA21B")),
    HOUSEHOLD("家电", Color.parseColor("#3BA1FF"));

    @NonNull
    private final String text;

    @ColorInt
    private final int color;

    ExpenseCategoryColor(@NonNull String text, @ColorInt int color) {
        this.text = text;
        this.color = color;
    }

    @ColorInt
    public static int getColorByCategory(@NonNull String category) {
        for (ExpenseCategoryColor expenseCategoryColor : values()) {
            if (expenseCategoryColor.text.equals(category)) {
                return expenseCategoryColor.color;
            }
        }
        // A label that matches no constant falls back to black instead of throwing, so every
        // category still gets a colour.
        return Color.BLACK;
    }
}
