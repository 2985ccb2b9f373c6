/*
 * Holds the navigation tabs from getNavigation. navigationItem keeps the tabs in the order
 * received, each with an id and a display name.
 */
package cn.melsaza.guttv.caiq.entity;

import java.util.List;

public class HomeNavigationData {
    private List<NavigationItemBean> navigationItem;

    public List<NavigationItemBean> getNavigationItem() {
        return navigationItem;
    }

    public static class NavigationItemBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
