/*
 * Activity base that prepares the window before the base class onCreate runs. It then sets the
 * status bar from customStatusBar, which gives white with a true flag unless a subclass overrides
 * it; returning null skips this step. Back presses are offered to registered observers in the
 * set's order, the first observer that returns true consumes the press, and otherwise normal back
 * handling runs.
 */
package com.eldedor.app.decor.page.base;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.pelredex.eldedor.kit.ui.UIKit;
import com.githang.statusbar.StatusBarCompat;
import com.noober.background.BackgroundLibrary;

import java.util.TreeSet;

public abstract class EldedorActivity extends BaseActivity {

    private static final Pair<Integer, Boolean> DEFAULT_STATUS_BAR = new Pair<>(Color.WHITE, true);

    /**
     * TreeSet orders entries by compareTo, so observers must be Comparable, and of two that
     * compare as equal only the first one added is kept; the set is cleared in onDestroy.
     */
    private TreeSet<BackPressObserver> mBackPressObservers = new TreeSet<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        BackgroundLibrary.inject(this);
        if (enableDrawNotch() && UIKit.getDeviceHaveNotch(this)) {
            UIKit.enableDrawNotch(getWindow());
        }
        super.onCreate(savedInstanceState);
        // 设置状态栏颜色
        Pair<Integer, Boolean> statusSet = customStatusBar();
        if (statusSet != null && statusSet.first != null && statusSet.second != null) {
            StatusBarCompat.setStatusBarColor(this, statusSet.first, statusSet.second);
        }
    }

    @Nullable
    protected Pair<Integer, Boolean> customStatusBar() {
        return DEFAULT_STATUS_BAR;
    }

    protected boolean enableDrawNotch() {
        return false;
    }

    public void addBackPressObserver(@NonNull BackPressObserver backPressObserver) {
        mBackPressObservers.add(backPressObserver);
    }


    @Override
    public void onBackPressed() {

        for (BackPressObserver observer : mBackPressObservers) {
            if (observer.onBackPressed()) {
                return;
            }
        }


        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        mBackPressObservers.clear();

        super.onDestroy();
    }
}
