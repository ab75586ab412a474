/*
 * Pairs the viewer's view and presenter interfaces; both are package-private, so only classes in
 * this package can implement them.
 */
package com.eldedor.app.decor.page.realcaseimageviewer;

import android.support.annotation.NonNull;

import java.util.List;

public class RealCaseImageViewerContract {

    interface View {

        void showImageViewer(@NonNull List<String> imageList, int index);

        void backToDetail(int index);
    }

    interface Presenter {

        void start();

        void destroy();

        void backPressed(int index);
    }
}
