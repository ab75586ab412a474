/*
 * Shows one tappable row per collection category, each with its name and count, under a toolbar
 * whose left button closes the host activity. The presenter delivers the list through render. Each
 * row carries its category name as a tag, and the shared click listener maps that name to a native
 * route for the category's collection page.
 */
package com.eldedor.app.decor.page.mycollection;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norvonia.togo.widget.TogoToolbar;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.model.collection.bean.CollectionListBean;

import java.util.List;

/**
 * @Desc  展示收藏数量
 */

public class MyCollectionFragment extends BaseFragment<MyCollectionContract.Presenter> implements MyCollectionContract.View {

    @BindView(R.id.toolbar_fragment_my_collection)
    TogoToolbar mTogoToolbar;
    @BindView(R.id.layout_fragment_my_collection_show_list)
    LinearLayout mLayoutShowList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_collection, container, false);
        // Binding must come before the toolbar setup, which uses a bound field.
        mUnbinder = ButterKnife.bind(this, view);
        mTogoToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                getActivity().finish();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void render(@NonNull List<CollectionListBean> collectionBeanList) {
        // Clearing first lets render run again, as it does on a later start, without duplicating
        // rows.
        mLayoutShowList.removeAllViews();
        showCollectionList(collectionBeanList);
    }


    @Override
    public void showEmpty() {
    }

    /**
     * 为每个收藏分类添加一行，显示分类名和数量
     */
    void showCollectionList(@NonNull List<CollectionListBean> collectionBeanList) {
        for (int i = 0; i < collectionBeanList.size(); i++) {
            // The row is inflated with no parent, so the layout parameters of its XML root are
            // dropped and addView gives it default ones.
            LinearLayout viewAdd = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_my_collection_show, null);
            TextView tvTitle = (TextView) viewAdd.findViewById(R.id.tv_my_collection_show_title);
            tvTitle.setText(collectionBeanList.get(i).getCategoryName());
            TextView tvNumber = (TextView) viewAdd.findViewById(R.id.tv_my_collection_show_count);
            tvNumber.setText(collectionBeanList.get(i).getCount());
            // The click listener reads this tag to pick the destination, so it must stay the exact
            // category name.
            viewAdd.setTag(collectionBeanList.get(i).getCategoryName());
            viewAdd.setOnClickListener(mOnClickListener);
            mLayoutShowList.addView(viewAdd);
        }

    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            String s = (String) view.getTag();
            if (s.equals("拼装商品")) {
                jumpTo("native://MyPinWareCollection");
            }
            if (s.equals("装修效果图")) {
                jumpTo("native://MyMeiTuCollection");
            }
            if (s.equals("装修实景作品")) {
                jumpTo("native://MyRealCaseCollection");
            }
            if (s.equals("装修经验")) {
                jumpTo("native://MyJingYanCollection");
            }
            if (s.equals("必买清单")) {
                jumpTo("native://MyRecommendList");
            }
        }
    };

    @NonNull
    @Override
    public String getPageName() {
        return "我的收藏";
    }
}
