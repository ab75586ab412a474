/*
 * Callbacks for tapping an expense row or its delete action, each given the row position.
 */
package com.eldedor.app.decor.page.decorexpense;

public interface OnExpenseClickListener {
    void onExpenseClicked(int position);
    void onDeleteExpenseClicked(int position);
}
