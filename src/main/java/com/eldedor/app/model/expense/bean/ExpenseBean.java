package com.eldedor.app.model.expense.bean;

import com.google.gson.annotations.SerializedName;

public class ExpenseBean {

    public static class CategoryListBean {
        private String category;
        private String proportion;
        @SerializedName("category_money")
        private float categoryMoney;

        public String getCategory() {
            return category;
        }

        public String getProportion() {
            return proportion;
        }

        public float getCategoryMoney() {
            return categoryMoney;
        }
    }
}
