package com.eldedor.app.decor.page.budgetsetting;

/**
 * 修改预算成功事件
 */
public class BudgetModifyEvent {
}
