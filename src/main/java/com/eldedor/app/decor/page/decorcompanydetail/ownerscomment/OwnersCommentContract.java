/*
 * Contract between the owner-comment view and its presenter. The view either renders a non-null
 * comment list or shows the empty placeholder. The presenter adds nothing to the base presenter
 * interface.
 */
package com.eldedor.app.decor.page.decorcompanydetail.ownerscomment;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.ju.bean.CompanyDetailBean;

import java.util.List;

public class OwnersCommentContract {

    public interface View extends BaseView<Presenter>{

        /**
         * Receives the list the presenter has already checked as non-empty, so implementations
         * need no empty handling of their own.
         */
        void showCommentList(@NonNull List<CompanyDetailBean.CommentBean> commentBeanList);
        //决绝无效数据，显示"什么也没有"
        @Override
        void showEmptyView();
    }

    interface Presenter extends BasePresenterInterface {
    }
}
