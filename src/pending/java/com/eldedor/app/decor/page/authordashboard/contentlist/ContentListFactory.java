/*
 * Declares the ContentListFactory class, which has no members.
 */
package com.eldedor.app.decor.page.authordashboard.contentlist;

public class ContentListFactory {
}
