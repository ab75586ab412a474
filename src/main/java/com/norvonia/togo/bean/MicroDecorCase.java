/*
 * Holds string error and message with a DataBean listing ItemsBean options, each a name and a
 * price string.
 */
package com.norvonia.togo.bean;

import java.util.List;

/**
 * 微装修的申请选项: 每项一个名称和价格
 */
public class MicroDecorCase {

    private String error;
    private String message;
    private DataBean data;

    public String getError() {
        return error;
    }

    /**
     * Prints error and message only, not the item list.
     */
    @Override
    public String toString() {
        return "MicroDecorCase{error='" + error + "', message='" + message + "'}";
    }

    public static class DataBean {

        private List<ItemsBean> items;

        public static class ItemsBean {

            private String name;
            /**
             * Prices are strings and must be parsed before they are summed.
             */
            private String price;

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
