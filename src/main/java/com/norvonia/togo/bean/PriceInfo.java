/*
 * Pairs a budget type with a price, both as text, set by the constructor and changeable later
 * through setters.
 */
package com.norvonia.togo.bean;

public class PriceInfo {
    private String budgetType;
    private String price;

    /**
     * The only constructor takes both values, so no no-argument form exists.
     */
    public PriceInfo(String budgetType, String price) {
        this.budgetType = budgetType;
        this.price = price;
    }

    public String getBudgetType() {
        return budgetType;
    }

    public void setBudgetType(String budgetType) {
        this.budgetType = budgetType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
