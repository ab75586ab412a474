/*
 * Screen for claiming the registered gift. It inflates its layout, binds views and forwards the
 * claim button tap to the presenter, which does all the login and network work. The toolbar's left
 * button closes the host activity.
 */
package com.eldedor.app.decor.page.openregisteredgift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class OpenRegisteredGiftFragment extends BaseFragment<OpenRegisteredGiftContract.Presenter>
        implements OpenRegisteredGiftContract.View {
    @BindView(R.id.toolbar_fragment_open_registered_gift)
    TogoToolbar mToolbar;

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater,
                                          @Nullable ViewGroup container,
                                          Bundle savedInstanceState) {
        android.view.View root = inflater.inflate(R.layout.fragment_open_registered_gift, container, false);
        mUnbinder = ButterKnife.bind(this, root);

        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                // Finishing the activity closes the whole page, since OpenRegisteredGiftActivity
                // hosts only this fragment.
                getActivity().finish();
            }
        });

        return root;
    }

    @NonNull
    @Override
    public String getPageName() {
        return "装修效果图单图及套图详情";
    }

    @OnClick(R.id.btn_activity_open_register_gift_get)
    public void onViewClicked() {
        // mPresenter is set by OpenRegisteredGiftActivity right after the fragment is constructed,
        // before it is placed on screen, so it is present by the time the button can be tapped.
        mPresenter.clickGetGift();
    }
}
