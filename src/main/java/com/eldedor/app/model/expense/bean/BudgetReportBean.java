package com.eldedor.app.model.expense.bean;

public class BudgetReportBean {
}
