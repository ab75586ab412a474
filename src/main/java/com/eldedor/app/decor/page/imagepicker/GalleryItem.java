/*
 * One gallery entry: an image path plus a selection flag that starts false and is switched by the
 * presenter through select and cancelSelect.
 */
package com.eldedor.app.decor.page.imagepicker;

class GalleryItem {

    private boolean isSelected = false;
    private String mPath;

    GalleryItem(String path){
        mPath = path;
    }

    boolean isSelected() {
        return isSelected;
    }

    void select(){
        isSelected = true;
    }

    void cancelSelect(){
        isSelected = false;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }
}
