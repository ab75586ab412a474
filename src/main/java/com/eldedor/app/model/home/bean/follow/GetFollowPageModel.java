/*
 * Gson bean for the follow page, holding followed authors, recommended articles and whether every
 * author is followed, with unchecked getters and setters.
 */
package com.eldedor.app.model.home.bean.follow;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 关注列表的实体
 */
public class GetFollowPageModel {

    /**
     * Explicit no-argument constructor, so Gson can build instances by calling it; fields stay
     * null or false until set from JSON.
     */
    public GetFollowPageModel() {

    }

    /*** 关注的作者 ***/
    @SerializedName("author_list")
    private List<AuthorModel> authorList;

    /*** 推荐的关注的作者文章 ***/
    @SerializedName("recommend_list")
    private List<FollowingArticleModel> followingArticleList;

    /*** 是否关注了全部作者 ***/
    @SerializedName("is_follow_all_author")
    private boolean isFollowAllAuthor;

    public List<AuthorModel> getAuthorList() {
        return authorList;
    }

    public void setAuthorList(List<AuthorModel> authorList) {
        this.authorList = authorList;
    }

    public List<FollowingArticleModel> getFollowingArticleList() {
        return followingArticleList;
    }

    public void setFollowingArticleList(List<FollowingArticleModel> followingArticleList) {
        this.followingArticleList = followingArticleList;
    }

    public boolean isFollowAllAuthor() {
        return isFollowAllAuthor;
    }

    public void setFollowAllAuthor(boolean followAllAuthor) {
        isFollowAllAuthor = followAllAuthor;
    }
}
