/*
 * Orders back-press handlers so that higher priority comes first and, within one priority,
 * earlier-created observers come first, which gives a sorted collection a stable order.
 */
package com.eldedor.app.decor.page.base;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicLong;

public abstract class BackPressObserver implements Comparable<BackPressObserver> {

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final int priority;

    /**
     * Numbered from one counter shared by all instances; AtomicLong keeps the numbers unique even
     * when observers are created on several threads.
     */
    private final long sequence = SEQUENCE.getAndIncrement();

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
        if (this.priority != another.priority) {
            // Example: priorities 5 and 0 put 5 first. Two observers of priority 0 compare by
            // sequence, so the one created first comes first. Because sequences are unique, the
            // result is 0 only when an observer is compared with itself.
            return this.priority > another.priority ? -1 : 1;
        }
        return Long.compare(this.sequence, another.sequence);
    }

}
