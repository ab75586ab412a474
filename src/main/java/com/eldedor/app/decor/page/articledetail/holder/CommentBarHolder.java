/*
 * Drives the article's comment bar, which holds a comment input plus like and collect toggles with
 * their counts. Callers store the initial state with setCommentBarData and setAnimAfterInflated
 * before the view is created, because onHolderViewCreated reads those fields only once. Each
 * toggle change goes to the event handler along with a callback. On success the callback updates
 * the count text, and on failure it reverts the check box without firing the listener again.
 * Focusing the input swaps the toggles for a submit button, and submitting hides the keyboard,
 * then passes the text to the handler after a short delay.
 */
package com.eldedor.app.decor.page.articledetail.holder;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.view.ViewUtils;
import com.eldedor.app.decor.widget.viewholder.BaseHolder;
import com.eldedor.app.decor.widget.viewholder.EventHandlerCallback;

public class CommentBarHolder extends BaseHolder<CommentBarTapEventHandler> {

    @BindView(R.id.tv_like_count) TextView mTvLikeCount;
    @BindView(R.id.tv_collect_count) TextView mTvCollectCount;
    @BindView(R.id.check_box_like) CheckBox mCheckBoxLike;
    @BindView(R.id.check_box_collect) CheckBox mCheckBoxCollect;
    @BindView(R.id.tv_submit_comment) TextView mTvSubmitComment;
    @BindView(R.id.edit_article_comment) EditText mEditArticleComment;
    /**
     * When true, the bar slides to its resting position 300 ms after creation. Otherwise it is
     * placed there at once.
     */
    private boolean mAnimAfterInflated;

    /**
     * Decimal text. The collect callback parses it with Integer.valueOf and writes it back after
     * every successful change, so it must hold an integer string.
     */
    private String mCollectCount;
    private boolean mIsCollected;
    /**
     * Parsed by the like callback, so it must also be an integer string. It is never rewritten
     * after a like.
     */
    private String mLikeCount;
    private boolean mIsLike;

    /**
     * Only stores the values. The views read them in onHolderViewCreated, so a later call changes
     * only what the callbacks parse next, not what is shown.
     */
    public void setCommentBarData(
            boolean isLike, final String likeCount, boolean isCollected,
            final String collectCount
    ) {
        this.mIsLike = isLike;
        this.mLikeCount = likeCount;
        this.mIsCollected = isCollected;
        this.mCollectCount = collectCount;
    }

    public void setAnimAfterInflated(boolean animAfterInflated) {
        mAnimAfterInflated = animAfterInflated;
    }

    @Override
    protected void onHolderViewCreated(@NonNull View contentView) {
        // Math.random() is in [0,1), so scaling by the length and truncating always gives a valid
        // index. For example, 3 tips and 0.7 give index 2. An empty array would throw.
        String[] noCommentTips = contentView.getResources().getStringArray(R.array.no_comment_tips);
        mEditArticleComment.setHint(noCommentTips[(int) (Math.random() * noCommentTips.length)]);
        // 点赞
        mTvLikeCount.setText(mLikeCount);
        // The checked state is set before any listener is attached, so restoring the initial state
        // never reaches the event handler.
        mCheckBoxLike.setChecked(mIsLike);
        // An article that is already liked gets an unclickable box and no listener, so a like
        // cannot be withdrawn here. Collect always gets its listener because it can be toggled
        // both ways.
        if (mIsLike) {
            mCheckBoxLike.setClickable(false);
        } else {
            mCheckBoxLike.setOnCheckedChangeListener(mLikeChangeListener);
        }
        // 收藏
        mTvCollectCount.setText(mCollectCount);
        mCheckBoxCollect.setChecked(mIsCollected);
        mCheckBoxCollect.setOnCheckedChangeListener(mCollectChangeListener);

        if (mAnimAfterInflated) {
            // Delays the slide by 300 ms and animates the translation back to zero.
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    contentView.animate().translationY(0);
                }
            }, 300);
        } else {
            contentView.setTranslationY(0);
        }
    }

    /**
     * Reports the change to the analytics agent, then forwards the new checked state with
     * mTapLikeCallback. Nothing is sent when no handler is set.
     */
    private CompoundButton.OnCheckedChangeListener mLikeChangeListener
            = new CompoundButton.OnCheckedChangeListener() {
        @Override
        @Instrumented
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            VdsAgent.onCheckedChanged(this, compoundButton, isChecked);
            if (mEventHandler != null) {
                mEventHandler.onTapLike(isChecked, mTapLikeCallback);
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener mCollectChangeListener
            = new CompoundButton.OnCheckedChangeListener() {
        @Override
        @Instrumented
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            VdsAgent.onCheckedChanged(this, compoundButton, isChecked);
            if (mEventHandler != null) {
                mEventHandler.onTapCollect(isChecked, mTapCollectCallback);
            }
        }
    };

    private EventHandlerCallback<Object> mTapLikeCallback = new EventHandlerCallback<Object>() {

        @Override
        public void response(boolean success, Object value) {
            // On success, the box is locked and the shown count is the stored count plus one, with
            // anything over 999 shown as "999+". For example, "999" becomes 1000, which displays
            // "999+".
            if (success) {
                mCheckBoxLike.setClickable(false);
                int likeCount = Integer.valueOf(mLikeCount) + 1;
                mTvLikeCount.setText(likeCount <= 999 ? String.valueOf(likeCount) : "999+");
            } else {
                // The listener is detached while unchecking, so the revert does not trigger
                // another onTapLike. It is reattached afterwards.
                mCheckBoxLike.setOnCheckedChangeListener(null);
                mCheckBoxLike.setChecked(false);
                mCheckBoxLike.setOnCheckedChangeListener(mLikeChangeListener);
            }
        }
    };

    private EventHandlerCallback<Boolean> mTapCollectCallback = new EventHandlerCallback<Boolean>() {

        @Override
        public void response(boolean success, Boolean collected) {
            if (success) {
                // The collected value gives the new state, and the count moves by one and is
                // stored back so the next change builds on it. For example, "12" becomes "13" on
                // collect and returns to "12" on uncollect.
                int collectCount = Integer.valueOf(mCollectCount);
                if (collected) {
                    ++collectCount;
                } else {
                    --collectCount;
                }
                mCollectCount = String.valueOf(collectCount);
                mTvCollectCount.setText(collectCount <= 999 ? mCollectCount : "999+");
            } else {
                // On failure, the box is toggled back to its previous state with the listener
                // detached, so no second request is made.
                mCheckBoxCollect.setOnCheckedChangeListener(null);
                mCheckBoxCollect.toggle();
                mCheckBoxCollect.setOnCheckedChangeListener(mCollectChangeListener);
            }
        }
    };

    /**
     * 发表回复
     */
    @OnClick(R.id.tv_submit_comment)
    public void onClickSubmit() {
        // Runs 360 ms later, after the keyboard hide below has been requested. Clearing focus
        // brings the toggles back through the focus listener. The text is read inside the
        // runnable, so anything typed during the delay is included, and the field is emptied
        // afterwards.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mEditArticleComment.clearFocus();
                mEventHandler.onTapSubmitComment(mEditArticleComment.getText().toString());
                mEditArticleComment.getText().clear();
            }
        }, 360);
        View view = mTvSubmitComment;
        InputMethodManager manager = (InputMethodManager)view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Hides the keyboard right away using the submit button's window token. Nothing is
            // done when no input method manager is available.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @OnFocusChange(R.id.edit_article_comment)
    public void onCommentFocusChanged(boolean hasFocus) {
        // A true return from the handler intercepts the focus. The field's focus is dropped, which
        // calls this method again with false, and the view swap is skipped.
        if (mEventHandler.onCommentFieldFocusChanged(hasFocus)) {
            mEditArticleComment.clearFocus();
            return;
        }
        // While focused, only the submit button shows. Without focus, the like and collect views
        // show instead.
        if (hasFocus) {
            mTvSubmitComment.setVisibility(View.VISIBLE);
            mTvLikeCount.setVisibility(View.GONE);
            mCheckBoxLike.setVisibility(View.GONE);
            mTvCollectCount.setVisibility(View.GONE);
            mCheckBoxCollect.setVisibility(View.GONE);
        } else {
            mTvSubmitComment.setVisibility(View.GONE);
            mTvLikeCount.setVisibility(View.VISIBLE);
            mCheckBoxLike.setVisibility(View.VISIBLE);
            mTvCollectCount.setVisibility(View.VISIBLE);
            mCheckBoxCollect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Focuses the input as if touched and opens the keyboard. The focus change then runs
     * onCommentFocusChanged, which the handler may intercept.
     */
    public void activate() {
        mEditArticleComment.requestFocusFromTouch();
        ViewUtils.showKeyBoard(mEditArticleComment);
    }

    @Override
    protected int getHolderLayoutRes() {
        return R.layout.element_comment_bar;
    }

    /**
     * Releases the view bindings if any were made. After this, the bound view fields are null.
     */
    @Override
    public void unbind() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Animates the content view back to zero translation. It needs the view to exist, so it must
     * not be called before creation.
     */
    public void show() {
        mContentView.animate().translationY(0).start();
    }
}
