/*
 * Wraps the image_list array of a picture list in a list of SinglePictureDetailBean, which the
 * setter can replace as a whole.
 */
package com.eldedor.app.model.inspiration.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PictureListBean {
    @SerializedName("image_list")
    private List<SinglePictureDetailBean> imageList;

    public List<SinglePictureDetailBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<SinglePictureDetailBean> imageList) {
        this.imageList = imageList;
    }
}
