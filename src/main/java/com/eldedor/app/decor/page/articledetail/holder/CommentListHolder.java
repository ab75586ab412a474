/*
 * Shows an article's comments in a RecyclerView, with a "see more" link and an empty view that
 * invites a first comment. setCommentListData must run before view creation because
 * onHolderViewCreated builds the adapter from the stored bean, and insertNewComments needs that
 * adapter. A like tap on a row flips its selection at once and calls the handler, whose callback
 * sets the new count or flips the selection back. The nested adapter binds each row: it folds long
 * comments, shows the first reply and loads the avatar.
 */
package com.eldedor.app.decor.page.articledetail.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.Yeast;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.view.EldedorViewHolder;
import com.eldedor.app.decor.page.helper.view.EldedorViewHolder.Apply;
import com.eldedor.app.decor.widget.viewholder.BaseHolder;
import com.eldedor.app.decor.widget.viewholder.EventHandlerCallback;
import com.eldedor.app.model.inspiration.bean.DetailCommentBean;
import com.eldedor.app.model.inspiration.bean.DetailCommentBean.SingleCommentBean;
import com.eldedor.app.model.inspiration.bean.DetailCommentBean.SingleCommentBean.CommentChildrenBean;
import com.eldedor.app.model.inspiration.bean.InspirationLikeBean;

import java.util.List;

public class CommentListHolder extends BaseHolder<CommentListTapEventHandler> {

  /**
   * Besides the comment list, it carries the total and page numbers that decide whether "see more"
   * stays visible.
   */
  private DetailCommentBean mArticleComment;
  private CharSequence mReplyName;
  @BindView(R.id.recycle_comment_list) RecyclerView mRecycleCommentList;
  @BindView(R.id.tv_see_more_comment) TextView mTvSeeMoreComment;

  private CommentListAdapter mCommentListAdapter;

  public void setCommentListData(DetailCommentBean articleComment, @NonNull CharSequence replyName) {
    this.mArticleComment = articleComment;
    this.mReplyName = replyName;
  }

  public void insertNewComments(
      @NonNull List<SingleCommentBean> newCommentList, boolean atTop
  ) {
    // Index 0 prepends, while the current size appends. For example, with 10 rows and atTop false,
    // the new comments go in from position 10. notifyDataSetChanged then rebinds every row.
    int index = atTop ? 0 : mCommentListAdapter.getData().size();
    mCommentListAdapter.addData(index, newCommentList);
    mCommentListAdapter.notifyDataSetChanged();
  }

  @Override
  protected int getHolderLayoutRes() {
    return R.layout.element_comment_list;
  }

  @Override
  protected void onHolderViewCreated(@NonNull View contentView) {
    mRecycleCommentList.setHasFixedSize(true);
    mRecycleCommentList.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
    // The bean's comment list is handed to the adapter as its data. A null list is accepted by the
    // constructor.
    mCommentListAdapter = new CommentListAdapter(contentView.getContext(), mReplyName,
        mArticleComment.getCommentList());
    mCommentListAdapter.bindToRecyclerView(mRecycleCommentList);
    mCommentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(final BaseQuickAdapter adapter, final View view,
          final int position) {
        // Child clicks arrive only for views registered with addOnClickListener in convert, and
        // just the like view is handled.
        if (view.getId() == R.id.tv_like_comment) {
          final TextView tvLikeComment = (TextView) view;
          // The selection flips before the request finishes, and the adapter position is what gets
          // passed to the handler.
          boolean like = !tvLikeComment.isSelected();
          tvLikeComment.setSelected(like);
          mEventHandler.onTapLikeComment(position, like,
              new EventHandlerCallback<InspirationLikeBean>() {
                @Override
                public void response(boolean success, InspirationLikeBean resp) {
                  // Success with a body sets the count reported by the response, showing "赞" for
                  // zero. Any other outcome flips the selection again, undoing the early change.
                  if (success && resp != null) {
                    int likeCount = resp.getLikeCount();
                    tvLikeComment.setText(likeCount == 0 ? "赞" : String.valueOf(likeCount));
                  } else {
                    tvLikeComment.setSelected(!tvLikeComment.isSelected());
                  }
                }
              });
        }
      }
    });
    // Inflated against the list for layout params but not attached. The adapter shows it while
    // there is no data.
    View emptyView = LayoutInflater.from(contentView.getContext())
        .inflate(R.layout.empty_article_comment, mRecycleCommentList, false);
    emptyView.findViewById(R.id.tv_make_comment).setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        mEventHandler.onTapMakeComment();
      }
    });
    mCommentListAdapter.setEmptyView(emptyView);

    // Hides "see more" when there are no comments or the current page has reached the last. For
    // example, lastPage 3 with currentPage 3 hides it.
    if (mArticleComment.getTotal() == 0 || mArticleComment.getLastPage() <= mArticleComment.getCurrentPage()) {
      mTvSeeMoreComment.setVisibility(View.GONE);
    }

  }

  @OnClick(R.id.tv_see_more_comment)
  public void onTapSeeMoreComment() {
    mEventHandler.onTapLoadMoreComment();
  }

  /**
   * Lets the caller hide the link once it knows no pages remain.
   */
  public void noMore() {
    mTvSeeMoreComment.setVisibility(View.GONE);
  }

  static class CommentListAdapter
      extends BaseQuickAdapter<SingleCommentBean, EldedorViewHolder> {

    private final CharSequence mReplyName;
    /**
     * Comments longer than this many lines are folded behind the "read all" view.
     */
    private static final int MAX_LINE_COUNT = 6;

    CommentListAdapter(@NonNull Context context, @NonNull CharSequence replyName,
        @Nullable List<SingleCommentBean> data) {
      super(R.layout.item_single_comment, data);
      this.mReplyName = replyName;
    }

    @Override
    protected void convert(EldedorViewHolder holder, final SingleCommentBean singleComment) {
      int likeCount = singleComment.getLikeCount();
      holder
          .setText(R.id.tv_comment_time, singleComment.getCreateTime())
          .setText(R.id.tv_comment_content, singleComment.getComment())
          .setText(R.id.tv_like_comment, likeCount == 0 ? "赞" : String.valueOf(likeCount));
      holder.addOnClickListener(R.id.tv_like_comment);
      // The like state is set in a posted runnable, so it is applied after the rest of this bind
      // has run.
      holder.findView(R.id.tv_like_comment, new Apply<View>() {
        @Override
        public void setUp(final View view) {
          view.post(new Runnable() {
            @Override
            public void run() {
              view.setSelected(singleComment.isLike());
            }
          });
        }
      });

      final View readAll = holder.findView(R.id.tv_read_all);
      final TextView tvComment = (TextView) holder.findView(R.id.tv_comment_content);
      // Rows are recycled, so the previous comment's folding is undone first. The line count is
      // known only after layout, which is why the check is posted. An 8-line comment ends up
      // capped at 6 with "read all" visible.
      tvComment.setMaxLines(Integer.MAX_VALUE);
      readAll.setVisibility(View.GONE);
      tvComment.post(new Runnable() {
        @Override
        public void run() {
          if (tvComment.getLineCount() > MAX_LINE_COUNT) {
            tvComment.setMaxLines(MAX_LINE_COUNT);
            readAll.setVisibility(View.VISIBLE);
          }
        }
      });
      // Expanding restores unlimited lines and hides the control for this row.
      readAll.setOnClickListener(new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
          VdsAgent.onClick(this, v);
          tvComment.setMaxLines(Integer.MAX_VALUE);
          readAll.setVisibility(View.GONE);
        }
      });

      View groupReply = holder.findView(R.id.group_reply);
      // Only the first reply is shown. Its name comes from mReplyName, not from the reply itself.
      if (Empty.isNotEmpty(singleComment.getChildren())) {
        groupReply.setVisibility(View.VISIBLE);
        CommentChildrenBean reply = singleComment.getChildren().get(0);
        holder
            .setText(R.id.tv_reply_content, reply.getReplyComment())
            .setText(R.id.tv_reply_name, mReplyName)
            .setText(R.id.tv_reply_time, reply.getCreateTimeText());
      } else {
        groupReply.setVisibility(View.GONE);
      }
      // For a comment with no user, a toast is shown and the avatar and name are reset to defaults.
      // The rest of the row is already bound.
      if (singleComment.getUser() == null) {
        Log.d("CommentList", "User 怎么会是 null.");
        Yeast.showToast(holder.getContext(), "数据异常", Toast.LENGTH_SHORT);
        ImageView imgAvatar = (ImageView) holder.findView(R.id.img_avatar);
        // Cancelling any earlier Glide load on this recycled view stops it from overwriting the
        // default avatar.
        Glide.with(holder.itemView).clear(imgAvatar);
        imgAvatar.setImageResource(R.drawable.img_default_avatar);
        holder.setText(R.id.tv_username, "");
        return;
      }
      // The avatar is cropped to a circle, shows a grey oval while loading, and falls back to the
      // default avatar on error.
      Glide.with(holder.itemView)
          .load(singleComment.getUser().getAvatar())
          .apply(new RequestOptions()
              .circleCrop()
              .placeholder(R.drawable.placeholder_grey_oval)
              .error(R.drawable.img_default_avatar)
          )
          .into((ImageView) holder.findView(R.id.img_avatar));
      holder.setText(R.id.tv_username, singleComment.getUser().getNickname());
    }
  }

}
