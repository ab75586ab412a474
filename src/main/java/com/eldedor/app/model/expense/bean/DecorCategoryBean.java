package com.eldedor.app.model.expense.bean;

public class DecorCategoryBean {
    public static class CategoryBean {
        public static class SubCategoryBean {
        }
    }
}
