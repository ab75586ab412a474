/*
 * Supplies a tab strip with its tab count and, for each position, the icon, badge, background and
 * title.
 */
package com.eldedor.app.decor.page.pinwarelist.view;

public interface TabAdapter {
  int getCount();
  QTabView.TabIcon getIcon(int position);
  int getBadge(int position);
  int getBackground(int position);
  QTabView.TabTitle getTitle(int position);
}
