package com.eldedor.app.model.expense.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BudgetReportBean {
    @SerializedName("budget_money")
    private float budgetMoney;
    @SerializedName("total_money")
    private float totalMoney;
    @SerializedName("remain_budget_money")
    private float remainBudgetMoney;
    private List<CategoryBean> category;

    public float getBudgetMoney() {
        return budgetMoney;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public float getRemainBudgetMoney() {
        return remainBudgetMoney;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public static class CategoryBean {
        private String category;
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("category_budget")
        private float categoryBudget;
        @SerializedName("remain_budget")
        private float remainBudget;
        @SerializedName("proportion_color")
        private String proportionColor;

        public String getCategory() {
            return category;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public float getCategoryBudget() {
            return categoryBudget;
        }

        public float getRemainBudget() {
            return remainBudget;
        }

        public String getProportionColor() {
            return proportionColor;
        }
    }
}
