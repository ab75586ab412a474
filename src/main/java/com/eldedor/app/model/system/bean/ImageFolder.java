/*
 * Describes one folder of images: directory, first image path, name and image list. A static list
 * shared by all instances gathers every list passed to setImageList until clearAllImage empties
 * it.
 */
package com.eldedor.app.model.system.bean;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class ImageFolder {
    private String dir;

    @SerializedName("first_image_path")
    private String firstImagePath;

    private String name;

    @SerializedName("image_list")
    private List<String> imageList;

    private static final List<String> ALL_IMAGES = new ArrayList<>();

    public static void clearAllImage() {
        ALL_IMAGES.clear();
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
        // Appends, so a second call keeps the old entries too; null throws NullPointerException
        // after the field is set. Gson fills image_list through the field, not here.
        ALL_IMAGES.addAll(imageList);
    }
}
