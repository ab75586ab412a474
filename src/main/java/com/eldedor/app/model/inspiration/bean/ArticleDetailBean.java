/*
 * Gson model for the article detail response, built from nested static classes that mirror the
 * nested JSON objects. It carries the article itself, a list of pushed articles, the first comment
 * page, the user's like/collect state, share text, related goods and design-button data. Every
 * member is a plain getter or setter except getDesignUrl, which builds a fallback link from
 * articleInfo when the server sends no design URL. Keys that are missing from the JSON leave
 * objects null, ints zero and booleans false.
 */
package com.eldedor.app.model.inspiration.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleDetailBean {

    @SerializedName("article_info")
    private ArticleInfoBean articleInfo;
    @SerializedName("article_push")
    private List<ArticlePushBean> articlePush;
    @SerializedName("article_url")
    private String articleUrl;
    /**
     * Reuses the same DetailCommentBean that the separate comment-page endpoints return.
     */
    @SerializedName("article_comment")
    private DetailCommentBean articleComment;
    @SerializedName("behavior_info")
    private BehaviorInfoBean behaviorInfo;
    @SerializedName("forward_desc")
    private String forwardDescription;
    @SerializedName("forward_url")
    private String forwardUrl;
    @SerializedName("goods_list")
    private List<RelatedWareBean> relatedWares;
    /**
     * Read from its own "goods_count" key; it is not computed from the size of relatedWares.
     */
    @SerializedName("goods_count")
    private int relatedWaresCount;
    /**
     * Left false when the server omits the key.
     */
    @SerializedName("show_design_button")
    private boolean showDesignButton;
    @SerializedName("design_url")
    private String designUrl;

    public ArticleInfoBean getArticleInfo() {
        return articleInfo;
    }

    public void setArticleInfo(ArticleInfoBean articleInfo) {
        this.articleInfo = articleInfo;
    }

    public List<ArticlePushBean> getArticlePush() {
        return articlePush;
    }

    public void setArticlePush(List<ArticlePushBean> articlePush) {
        this.articlePush = articlePush;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public DetailCommentBean getArticleComment() {
        return articleComment;
    }

    public void setArticleComment(DetailCommentBean articleComment) {
        this.articleComment = articleComment;
    }

    public BehaviorInfoBean getBehaviorInfo() {
        return behaviorInfo;
    }

    public void setBehaviorInfo(BehaviorInfoBean behaviorInfo) {
        this.behaviorInfo = behaviorInfo;
    }

    public String getForwardDescription() {
        return forwardDescription;
    }

    public void setForwardDescription(String forwardDescription) {
        this.forwardDescription = forwardDescription;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    public void setDesignUrl(String designUrl) {
        this.designUrl = designUrl;
    }

    /**
     * Only a null designUrl triggers the fallback, so an empty string from the server is returned
     * as is. The fallback needs articleInfo to be set, or getId() throws a NullPointerException.
     * Example: with designUrl null and article id 42, %s becomes 42, giving
     * "...utm_source=wz42&title=" followed by the fixed title text.
     */
    public String getDesignUrl() {
        if (designUrl == null) {
            return String.format("https://m.shop.example/ju/apply/article-apply/index/?utm_source=wz" +
                    "%s&title=免费设计报价", articleInfo.getId());
        }
        return designUrl;
    }

    public List<RelatedWareBean> getRelatedWares() {
        return relatedWares;
    }

    public void setRelatedWares(List<RelatedWareBean> relatedWares) {
        this.relatedWares = relatedWares;
    }

    public int getRelatedWaresCount() {
        return relatedWaresCount;
    }

    public void setRelatedWaresCount(int relatedWaresCount) {
        this.relatedWaresCount = relatedWaresCount;
    }

    public boolean isShowDesignButton() {
        return showDesignButton;
    }

    public void setShowDesignButton(boolean showDesignButton) {
        this.showDesignButton = showDesignButton;
    }

    /**
     * The core article record inside "article_info"; its id is also what getDesignUrl puts into
     * the fallback link.
     */
    public static class ArticleInfoBean {
        @SerializedName("id")
        private int id;
        @SerializedName("title")
        private String title;
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("type")
        private int type;
        /**
         * Mapped from "real_like_amount", not "like_amount", so it is a different server key from
         * the one the alter-number endpoints use.
         */
        @SerializedName("real_like_amount")
        private int likeAmount;
        @SerializedName("collect_amount")
        private int collectAmount;
        @SerializedName("author")
        private AuthorProfileBean author;
        @SerializedName("tag")
        private List<InspirationTagBean> tags;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getLikeAmount() {
            return likeAmount;
        }

        public void setLikeAmount(int likeAmount) {
            this.likeAmount = likeAmount;
        }

        public int getCollectAmount() {
            return collectAmount;
        }

        public void setCollectAmount(int collectAmount) {
            this.collectAmount = collectAmount;
        }

        public AuthorProfileBean getAuthor() {
            return author;
        }

        public void setAuthor(AuthorProfileBean author) {
            this.author = author;
        }

        public List<InspirationTagBean> getTags() {
            return tags;
        }

        public void setTags(List<InspirationTagBean> tags) {
            this.tags = tags;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * One entry of "article_push"; it holds both its own id and an article_id, plus an author_id
     * next to the full author object, and all of them come straight from the JSON.
     */
    public static class ArticlePushBean {

        @SerializedName("id")
        private int id;
        @SerializedName("article_id")
        private int articleId;
        @SerializedName("title")
        private String title;
        @SerializedName("thumb_url")
        private String thumbUrl;
        @SerializedName("type")
        private int type;
        @SerializedName("type_text")
        private String typeText;
        @SerializedName("author_id")
        private int authorId;
        @SerializedName("author")
        private AuthorProfileBean author;
        @SerializedName("article_url")
        private String articleUrl;

        public int getArticleId() {
            return articleId;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getAuthorId() {
            return authorId;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public AuthorProfileBean getAuthor() {
            return author;
        }

        public void setAuthor(AuthorProfileBean author) {
            this.author = author;
        }

        public String getTypeText() {
            return typeText;
        }

        public void setTypeText(String typeText) {
            this.typeText = typeText;
        }

        public String getArticleUrl() {
            return articleUrl;
        }

        public void setArticleUrl(String articleUrl) {
            this.articleUrl = articleUrl;
        }
    }

    /**
     * The server sends these flags as ints, and they are kept as ints rather than turned into
     * booleans.
     */
    public static class BehaviorInfoBean {
        @SerializedName("is_like")
        private int isLike;
        @SerializedName("is_collect")
        private int isCollect;

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }
    }

    /**
     * One related goods item. Every field, price included, is kept as the String the server sends,
     * so nothing here does arithmetic on prices.
     */
    public static class RelatedWareBean {
        @SerializedName("goods_id")
        private String wareId;
        @SerializedName("goods_title")
        private String title;
        @SerializedName("goods_image")
        private String image;
        @SerializedName("goods_price")
        private String warePrice;
        @SerializedName("goods_unit")
        private String priceUnit;
        @SerializedName("goods_url")
        private String wareUrl;
        /**
         * Mapped from the "and_url" key.
         */
        @SerializedName("and_url")
        private String externalUrl;
        @SerializedName("link_key")
        private String linkKey;
        @SerializedName("goods_source")
        private String source;

        /**
         * A String, unlike the int type fields of the other nested beans.
         */
        @SerializedName("type")
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getWareId() {
            return wareId;
        }

        public void setWareId(String wareId) {
            this.wareId = wareId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getWarePrice() {
            return warePrice;
        }

        public void setWarePrice(String warePrice) {
            this.warePrice = warePrice;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public String getWareUrl() {
            return wareUrl;
        }

        public void setWareUrl(String wareUrl) {
            this.wareUrl = wareUrl;
        }

        public String getExternalUrl() {
            return externalUrl;
        }

        public void setExternalUrl(String externalUrl) {
            this.externalUrl = externalUrl;
        }

        public String getLinkKey() {
            return linkKey;
        }

        public void setLinkKey(String linkKey) {
            this.linkKey = linkKey;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }
}
