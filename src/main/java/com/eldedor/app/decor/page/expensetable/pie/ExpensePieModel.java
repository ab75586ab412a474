/*
 * Holds the input for one wedge: the amount ExpensePie divides by the total, and the ARGB colour
 * that fills that wedge.
 */
package com.eldedor.app.decor.page.expensetable.pie;

import androidx.annotation.ColorInt;

public class ExpensePieModel {
    public float expense;
    
    @ColorInt
    public int color;

    public ExpensePieModel(float expense, int color) {
        this.expense = expense;
        this.color = color;
    }
}
