package com.eldedor.app.model.expense.bean;

import java.util.List;

public class ExpenseBookModel {
    private List<Category> categories;

    private List<SingleExpenseModel> timeline;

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

    public static class Category {
    }
}
