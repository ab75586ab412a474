/*
 * Holds the results of a local image scan: one flat list of every image path, plus the same images
 * grouped by directory into Folder entries. Both lists are created empty, final and without
 * setters, so code that builds the scan appends to the lists that the getters return.
 */
package com.eldedor.app.model.system.bean;

import java.util.ArrayList;
import java.util.List;

public class LocalImages {

    // 所有的图片
    private final List<String> mAllImages = new ArrayList<>();
    // 本地图片列表
    private final List<Folder> mLocalImageFolders = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so additions made by the caller change this
     * object.
     */
    public List<String> getAllImages() {
        return mAllImages;
    }

    public List<Folder> getLocalImageFolders() {
        return mLocalImageFolders;
    }

    /**
     * One directory's group of images; dir and name stay null until their setters are called.
     */
    public static class Folder {
        // 该文件下的照片列表
        private final List<String> mImages = new ArrayList<>();
        // 文件所在目录
        private String mDir;
        // 文件名
        private String mName;

        /**
         * The live per-folder list, filled by the caller in the same way as getAllImages.
         */
        public List<String> getImages() {
            return mImages;
        }

        public String getDir() {
            return mDir;
        }

        public void setDir(String dir) {
            this.mDir = dir;
        }

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }
    }

}
