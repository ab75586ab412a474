/*
 * SpannableString with chainable helpers that attach size, color, bold, click and text-appearance
 * spans to a character range. Each helper calls setSpan over [start, end) and returns this, so
 * several styles can stack on the same text in call order.
 */
package com.eldedor.app.decor.page.helper.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class StylishString extends SpannableString {
    public StylishString(CharSequence source) {
        super(source);
    }

    // 字体大小
    public StylishString addTextSizeStyle(int start, int end, int textSize) {
        // Passing true makes textSize a dp value, so 14 stays 14 dp whatever the screen density.
        setSpan(new AbsoluteSizeSpan(textSize, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    // 字体颜色
    public StylishString addForegroundStyle(int start, int end, @ColorInt int color) {
        // Ranges are half-open: on "Total 3", start 6 and end 7 color only the "3". Indices
        // outside the text make setSpan throw.
        setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    // 字体加粗
    public StylishString addBoldStyle(int start, int end) {
        setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    // 文字点击效果
    public StylishString addClickableStyle(int start, int end, @NonNull View.OnClickListener clickableListener) {
        // -1 and false mean keep the paint's color and draw no underline, as updateDrawState below
        // shows.
        return addClickableStyle(start, end, clickableListener, -1, false);
    }

    public StylishString addClickableStyle(int start, int end, @NonNull View.OnClickListener clickableListener,
                                           @ColorInt int clickableColor) {
        return addClickableStyle(start, end, clickableListener, clickableColor, false);
    }

    public StylishString addClickableStyle(int start, int end, @NonNull View.OnClickListener clickableListener,
                                           boolean drawUnderline) {
        return addClickableStyle(start, end, clickableListener, -1, drawUnderline);
    }

    /**
     * @param clickableColor -1 for default color
     */
    public StylishString addClickableStyle(int start, int end, @NonNull final View.OnClickListener clickableListener,
                                           @ColorInt final int clickableColor, final boolean drawUnderline) {
        setSpan(new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // VdsAgent is notified first, then the caller's listener runs with the clicked
                // view.
                VdsAgent.onClick(this, view);
                clickableListener.onClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // -1 is the no-color sentinel. super is not called, so with -1 the text keeps its
                // current paint color instead of a link color, and the underline follows
                // drawUnderline alone.
                if (clickableColor != -1) {
                    ds.setColor(clickableColor);
                }
                ds.setUnderlineText(drawUnderline);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    public StylishString addTextAppearanceStyle(int start, int end, @NonNull Context context, @StyleRes int styleId) {
        setSpan(new TextAppearanceSpan(context, styleId), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }
}
