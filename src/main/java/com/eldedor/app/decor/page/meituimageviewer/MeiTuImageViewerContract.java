/*
 * Defines the two sides of the full-screen picture viewer. The view renders a list of image URLs
 * at a start position, sets the like button, opens the share popup and shares one collection item.
 * The presenter handles like, unlike, share and popup taps, each keyed by page position.
 */
package com.eldedor.app.decor.page.meituimageviewer;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.meitu.bean.MeiTuCollectionBean;

import java.util.List;

public interface MeiTuImageViewerContract {

    interface View extends BaseView<Presenter> {

        void render(List<String> shopImageBeanList, int currentPosition);

        void shareMeiTuCollection(@NonNull MeiTuCollectionBean collectionBean, int platform);

        void showSharePopup();

        void showLikeButtonLiked(boolean isLiked);
    }

    interface Presenter extends BasePresenterInterface {

        void addCollectMeiTu(int position);

        void cancelCollectMeiTu(int position);

        void clickPopupItem(int popupItem, int position);

        void clickSameRealCase();

        void shareMeiTu();
    }
}
