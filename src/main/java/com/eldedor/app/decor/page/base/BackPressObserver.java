package com.eldedor.app.decor.page.base;

import androidx.annotation.NonNull;

public abstract class BackPressObserver implements Comparable<BackPressObserver> {

    private final int priority;

    public BackPressObserver() {
        this(0);
    }

    /**
     * @param priority Higher values are ordered first.
     */
    public BackPressObserver(int priority) {
        this.priority = priority;
    }

    public abstract boolean onBackPressed();

    @Override
    public int compareTo(@NonNull BackPressObserver another) {
        if (this.priority > another.priority) {
            return -1;
        }
        return 1;
    }

}
