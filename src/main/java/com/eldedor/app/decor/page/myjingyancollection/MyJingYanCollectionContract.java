/*
 * Declares what the collection page's view and presenter exchange. The presenter supplies the
 * items, parallel URL and article id lists, errors and navigation targets. The view reports
 * deletions and article clicks by list position.
 */
package com.eldedor.app.decor.page.myjingyancollection;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.jingyan.bean.JingYanCollectionBean;

import java.util.ArrayList;
import java.util.List;

interface MyJingYanCollectionContract {
    interface View extends BaseView<Presenter> {
        void render(@NonNull List<JingYanCollectionBean> list);

        void setURLList(@NonNull ArrayList<String> urlList);

        void setArticleIdList(@NonNull ArrayList<String> articleIdList);

        void showError(@NonNull String message);

        @Override
        void jumpTo(@NonNull String url);

        void showEmpty();
    }

    interface Presenter extends BasePresenterInterface {
        /**
         * collectionId identifies the saved entry on the service, and position is the row it came
         * from.
         */
        void delete(int collectionId, int position);

        /**
         * Despite its name, the argument is used as a list position by both the fragment and the
         * presenter, not as an article id.
         */
        void clickDecorExpArticle(int id);
    }
}
