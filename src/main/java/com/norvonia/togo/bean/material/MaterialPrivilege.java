/*
 * A value object built only by its constructor; with no setters, each privilege's background,
 * title and description are set once and afterwards only read.
 */
package com.norvonia.togo.bean.material;

/**
 * 团建材的一项特权: 背景图、标题、说明
 */
public class MaterialPrivilege {

    private String background;
    private String title;
    private String description;

    public MaterialPrivilege(String background, String title, String description) {
        this.background = background;
        this.title = title;
        this.description = description;
    }

    public String getBackground() {
        return background;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
