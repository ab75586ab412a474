/*
 * Displays one pager page. newInstance stores the image URL under the "img" argument, and
 * onCreateView reads it back, loads it into a zoomable PhotoView with Glide and routes a photo tap
 * to the host activity through OnClickPhoto. Lifecycle and visibility events are also passed to
 * VdsAgent.
 */
package com.eldedor.app.decor.page.realcaseimageviewer;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;

@Instrumented
public class RealCaseImageViewerFragment extends Fragment {

    @BindView(R.id.view_photo)
    PhotoView mPhotoView;

    private Unbinder mUnbinder;
    private String mImageUrl;
    /**
     * The host activity is expected to implement this; mOnClickPhoto is set only when it does.
     */
    interface OnClickPhoto {
        void onClick(String imageUrl);
    }
    private OnClickPhoto mOnClickPhoto;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads make the same check, so the callback is picked up whichever one
        // the platform calls.
        if (context instanceof OnClickPhoto) {
            mOnClickPhoto = (OnClickPhoto) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnClickPhoto) {
            mOnClickPhoto = (OnClickPhoto) activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View children = inflater.inflate(R.layout.fragment_real_case_image_viewer, container, false);

        mUnbinder = ButterKnife.bind(this, children);

        // The key must match the one used in newInstance; an absent key yields an empty string.
        mImageUrl = getArguments().getString("img", "");
        // Glide.with(this) ties the load to this fragment's lifecycle, and DiskCacheStrategy.ALL
        // keeps both the source and the decoded image on disk, so reopening the viewer can skip
        // the network.
        Glide.with(this).load(mImageUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(mPhotoView);

        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // VdsAgent sees the click before it is forwarded; the viewer activity handles it
                // by going back.
                VdsAgent.onClick(this, view);
                mOnClickPhoto.onClick(mImageUrl);
            }
        });

        return children;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mPhotoView; a new view and binding are created in the next onCreateView.
        mUnbinder.unbind();
    }

    /**
     * Use this to create a page, because the platform recreates fragments from their arguments and
     * a constructor argument would be lost.
     */
    public static RealCaseImageViewerFragment newInstance(String imageUrl) {
        Bundle args = new Bundle();
        args.putString("img", imageUrl);


        RealCaseImageViewerFragment realCaseImageViewerFragment = new RealCaseImageViewerFragment();
        realCaseImageViewerFragment.setArguments(args);

        return realCaseImageViewerFragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
