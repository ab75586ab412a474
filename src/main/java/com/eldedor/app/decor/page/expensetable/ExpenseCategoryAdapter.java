/*
 * Feeds the expense table's RecyclerView with a two-level list of category rows that expand to
 * show their single-expense rows, using BaseMultiItemQuickAdapter's expandable items. convert
 * sends each item, by its type, to one of two binders. Tapping a category row toggles it open or
 * shut, and each expense row has a delete button that is revealed by swiping. Taps and deletes
 * become three indexes passed to the OnExpenseClickListener given by the owner. One isMenuShown
 * flag, shared by every row, decides whether a tap on an expense row closes a swipe menu or opens
 * the expense.
 */
package com.eldedor.app.decor.page.expensetable;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.expensetable.viewentity.ExpenseCategory;
import com.eldedor.app.decor.page.expensetable.viewentity.ExpenseCategoryColor;
import com.eldedor.app.decor.page.expensetable.viewentity.ExpenseSingle;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.page.helper.view.EldedorViewHolder;
import com.eldedor.app.model.expense.bean.ExpenseBookModel;
import com.eldedor.app.model.expense.bean.SingleExpenseModel;

import java.util.Collections;
import java.util.List;

public class ExpenseCategoryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, EldedorViewHolder> {

  @NonNull private final OnExpenseClickListener mExpenseClickListener;

  /**
   * 菜单是否现实，用于点击正文的时候，如果菜单展开，那么首先关闭菜单. true - 展开， false - 关闭.
   */
  private boolean isMenuShown = false;

  /**
   * The adapter starts empty, and data arrives later through setNewData. Each of the two item
   * types is given its own row layout here.
   */
  ExpenseCategoryAdapter(@NonNull OnExpenseClickListener listener) {
    super(Collections.<MultiItemEntity>emptyList());
    mExpenseClickListener = listener;
    addItemType(ExpenseCategory.TYPE_CATEGORY, R.layout.item_expense_category);
    addItemType(ExpenseSingle.TYPE_SINGLE, R.layout.item_expense_single);
  }

  @Override
  protected void convert(EldedorViewHolder helper, MultiItemEntity item) {
    // Items of any other type are left unbound.
    switch (item.getItemType()) {
      case ExpenseCategory.TYPE_CATEGORY:
        bindExpenseCategory(helper, (ExpenseCategory) item);
        break;
      case ExpenseSingle.TYPE_SINGLE:
        bindSingleExpense(helper, (ExpenseSingle) item);
        break;
    }
  }

  private void bindExpenseCategory(final EldedorViewHolder holder, final ExpenseCategory expenseCategory) {
    holder.findView(R.id.checkbox_expand, new EldedorViewHolder.Apply<CheckBox>() {
      @Override
      public void setUp(CheckBox view) {
        // A category with no children is never shown as checked, even if its expanded flag is set.
        view.setChecked(expenseCategory.isExpanded() && expenseCategory.hasSubItem());
      }
    });
    holder.findView(R.id.tv_decor_category, new EldedorViewHolder.Apply<TextView>() {
      @Override public void setUp(TextView view) {
        String category = expenseCategory.getData().getCategory();
        view.setText(category);
        // Tints the start-side compound drawable with the category's color. The layout must supply
        // that drawable, because getCompoundDrawablesRelative holds null in an empty slot.
        view.getCompoundDrawablesRelative()[0].setColorFilter(
            ExpenseCategoryColor.getColorByCategory(category), PorterDuff.Mode.SRC_IN);
      }
    });
    holder.setText(R.id.tv_expense_proportion, expenseCategory.getData().getProportion());
    holder.findView(R.id.tv_category_expense, new EldedorViewHolder.Apply<TextView>() {
      @Override public void setUp(TextView view) {
        view.setText(Format.moneyDecimalFormat(expenseCategory.getData().getCategoryMoney()));
        // The collapsed row shows the category total, which is hidden while the children are
        // listed below it.
        view.setVisibility(expenseCategory.isExpanded() ? View.GONE : View.VISIBLE);
      }
    });
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // 如果当前条目没有子条目的话，应该无法展开
        if (expenseCategory.isExpanded()) {
          // The position is read at click time, not at bind time, because rows shift as other
          // categories expand or collapse.
          collapse(holder.getAdapterPosition());
        } else if (Empty.isNotEmpty(expenseCategory.getSubItems())) {
          expand(holder.getAdapterPosition());
        }
      }
    });
    // Posted so that the collapse, and the change notifications it sends, run after this bind
    // pass. It clears an expanded state left on a category that has no children.
    holder.itemView.post(new Runnable() {
      @Override public void run() {
        if (!expenseCategory.hasSubItem() && expenseCategory.isExpanded()) {
          collapse(holder.getAdapterPosition());
        }
      }
    });
  }

  /**
   * Fills an expense row with the amount, subclass title and icon. Two indicator icons appear only
   * when the expense has a remark or has images.
   */
  private void bindSingleExpense(final EldedorViewHolder holder, final ExpenseSingle item) {
    SingleExpenseModel singleExpense = item.getSingleExpense();
    holder.setText(R.id.tv_money, Format.moneyDecimalFormat(singleExpense.getMoney()));
    holder.setText(R.id.tv_expense_title, singleExpense.getSubclass());
    holder.loadImage(R.id.img_icon, singleExpense.getPicImage());
    final int haveRemark = Empty.isNotEmpty(singleExpense.getRemark()) ? View.VISIBLE : View.GONE;
    holder.findView(R.id.img_have_remark).setVisibility(haveRemark);
    final int imageVisibility = Empty.isNotEmpty(singleExpense.getImages()) ? View.VISIBLE : View.GONE;
    holder.findView(R.id.img_have_image).setVisibility(imageVisibility);
    // The delete panel is dragged out from the right edge and lies beneath the surface (LayDown).
    final SwipeLayout swipeLayout = holder.findView(R.id.layout_swipe, new EldedorViewHolder.Apply<SwipeLayout>() {
      @Override public void setUp(SwipeLayout view) {
        view.setShowMode(SwipeLayout.ShowMode.LayDown);
        view.addSwipeListener(new SimpleSwipeListener() {
          @Override
          public void onOpen(SwipeLayout layout) {
            super.onOpen(layout);
            // The flag is shared by every row, so an open menu on any row makes the next surface
            // tap close a menu instead of opening an expense.
            isMenuShown = true;
          }

          @Override
          public void onClose(SwipeLayout layout) {
            super.onClose(layout);
            isMenuShown = false;
          }
        });
        View deleteRoot = holder.findView(R.id.layout_delete_expense);
        deleteRoot.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View clicked) {
            VdsAgent.onClick(this, clicked);
            // The menu is closed before the delete is reported.
            view.close();

            int categoryIndex = getParentPosition(item);
            // Example: with one header, a parent at data index 3 and this row at adapter position
            // 6, index is 5 and expenseIndex is 6 - 1 - 3 - 1 = 1, the second child. This relies
            // on getParentPosition giving the parent's index in the data list, with the children
            // listed directly after it.
            int expenseIndex = holder.getAdapterPosition() - getHeaderLayoutCount() -
                categoryIndex - 1;
            int index = holder.getAdapterPosition() - getHeaderLayoutCount();
            // The category index comes from the item, set when the presenter built it, not from
            // the position. index leaves out header rows, so it addresses getData() directly.
            mExpenseClickListener.onDeleteExpenseClicked(item.getCategoryIndex(), expenseIndex, index);
          }
        });
        view.addDrag(SwipeLayout.DragEdge.Right, deleteRoot);
      }
    });
    holder.findView(R.id.layout_surface).setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // When a menu is open, the tap only closes this row's menu and no expense is opened.
        if (isMenuShown) {
          swipeLayout.close();
        } else {
          // Uses the same index arithmetic as the delete handler.
          int categoryIndex = getParentPosition(item);
          int expenseIndex = holder.getAdapterPosition() - getHeaderLayoutCount() -
              categoryIndex - 1;
          int index = holder.getAdapterPosition() - getHeaderLayoutCount();
          mExpenseClickListener.onExpenseClicked(item.getCategoryIndex(), expenseIndex, index);
        }
      }
    });
  }

  /**
   * Matches each category row to the new list by category name and swaps in the new data,
   * notifying only that row. The header count is added because notify positions count header rows.
   * Rows with no match keep their old data, categories without a row are not added, and expense
   * rows are not touched.
   */
  void refreshCategoryItems(List<ExpenseBookModel.Category> categories) {
    for (MultiItemEntity multiItemEntity : getData()) {
      if (multiItemEntity instanceof ExpenseCategory) {
        int index = getData().indexOf(multiItemEntity);
        ExpenseCategory category = (ExpenseCategory) multiItemEntity;
        for (ExpenseBookModel.Category itemCategory : categories) {
          if (itemCategory.getCategory().equals(category.getData().getCategory())) {
            category.setData(itemCategory);
            notifyItemChanged(index+getHeaderLayoutCount());
            break;
          }
        }
      }
    }
  }

  /**
   * The three ints follow one scheme: categoryIndex points into the book's category list,
   * expenseIndex into that category's expenses, and index into the adapter data without headers.
   */
  interface OnExpenseClickListener {
    void onExpenseClicked(int categoryIndex, int expenseIndex, int index);
    void onDeleteExpenseClicked(int categoryIndex, int expenseIndex, int index);
  }
}
