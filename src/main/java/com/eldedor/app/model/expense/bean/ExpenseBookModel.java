package com.eldedor.app.model.expense.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExpenseBookModel {
    private List<Category> categories;

    private List<SingleExpenseModel> timeline;
    @SerializedName("total_expense")
    private float totalExpense;
    @SerializedName("month_expense")
    private float monthExpense;
    @SerializedName("budget_money")
    private int budgetMoney;
    @SerializedName("remain_budget_money")
    private float remainBudgetMoney;
    @SerializedName("expense_count")
    private int expenseCount;

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public List<SingleExpenseModel> getTimeline() {
        return timeline;
    }

    public void setTimeline(List<SingleExpenseModel> timeline) {
        this.timeline = timeline;
    }

    public float getTotalExpense() {
        return totalExpense;
    }

    public float getMonthExpense() {
        return monthExpense;
    }

    public int getBudgetMoney() {
        return budgetMoney;
    }

    public float getRemainBudgetMoney() {
        return remainBudgetMoney;
    }

    public int getExpenseCount() {
        return expenseCount;
    }

    public static class Category {
        private String category;
        @SerializedName("category_money")
        private float categoryMoney;
        private String proportion;
        @SerializedName("expense_list")
        private List<SingleExpenseModel> expenseList;

        public String getCategory() {
            return category;
        }

        public float getCategoryMoney() {
            return categoryMoney;
        }

        public String getProportion() {
            return proportion;
        }

        public List<SingleExpenseModel> getExpenseList() {
            return expenseList;
        }
    }
}
