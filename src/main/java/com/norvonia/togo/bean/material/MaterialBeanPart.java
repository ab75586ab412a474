/*
 * Models a response with error and message strings and a MaterialData payload, all as public
 * fields. The nested classes are inner, not static, so creating one needs an enclosing
 * MaterialBeanPart instance; toString prints data through MaterialData's default Object.toString,
 * giving a class name and hash rather than field values.
 */
package com.norvonia.togo.bean.material;

import java.io.Serializable;

@Deprecated
public class MaterialBeanPart {
    public String error;
    public String message;
    public MaterialData data;

    @Override
    public String toString() {
        return "MaterialBeanPart{" +
                "error='" + error + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public class MaterialData implements Serializable{
        public String id;
        public String message;
        public Content content;
        public String description;
        public String kind;
        public String style;
        public String status;
        public String title;
        public String url;
        public String togo_address;
        public String togo_map;

    }

    public class Content implements Serializable{
      public String title;

    }

    public class Item implements Serializable{
      public String title;
      public String desc;
      public String icon;
      public String color;
    }

}
