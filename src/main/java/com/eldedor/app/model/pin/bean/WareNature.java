package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The specifications of a ware: the natures (e.g. colour, size) with their items, the items this
 * ware has, and which combination of item ids maps to which ware.
 */
public class WareNature {
    @SerializedName("nature_list")
    private List<Nature> natureList;
    @SerializedName("nature_item")
    private List<NatureItem> natureItemOfWare;
    @SerializedName("nature_map")
    private List<NatureMapping> natureMap;

    public List<Nature> getNatureList() {
        return natureList;
    }

    public List<NatureItem> getNatureItemOfWare() {
        return natureItemOfWare;
    }

    public List<NatureMapping> getNatureMap() {
        return natureMap;
    }

    /** One specification, e.g. colour, with the items to choose from. */
    public static class Nature {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("items")
        private List<NatureItem> natureItems;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<NatureItem> getNatureItems() {
            return natureItems;
        }
    }

    /** One choice of a specification; parentId is the id of its nature. */
    public static class NatureItem {
        @SerializedName("id")
        private int id;
        @SerializedName("parent_id")
        private int parentId;
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getName() {
            return name;
        }
    }

    /** The ware sold for a combination of item ids, given comma-separated in specifics. */
    public static class NatureMapping {
        @SerializedName("specifics")
        private String specifics;
        @SerializedName("ware_id")
        private int wareId;

        public String getSpecifics() {
            return specifics;
        }

        public int getWareId() {
            return wareId;
        }
    }
}
