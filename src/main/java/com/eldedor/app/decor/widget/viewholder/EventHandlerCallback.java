/*
 * Callback that reports whether an action was confirmed, along with its result.
 */
package com.eldedor.app.decor.widget.viewholder;

public interface EventHandlerCallback<T> {

    public void response(boolean isConfirmed, T generateResult);
}
