/*
 * Models one stage category's response: string error and message around a DataBean that holds two
 * independent lists, banners and articles. Each BannerBean pairs an image with a feature id, and
 * each ArticleListBean carries an article id, title, thumbnail, URL and clicked and collected
 * values. Both lists are returned as the stored references, so changes made through a getter's
 * result show in the bean.
 */
package com.norvonia.togo.bean;

import java.util.List;

/**
 * 某个装修阶段分类下的横幅与文章
 */
public class DecorationExpStatusDetail {
    private String error;
    private String message;
    private DataBean data;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerBean> banner;
        private List<ArticleListBean> articleList;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public static class BannerBean {
            private String img_url;
            private String feature_id;

            public String getImg_url() {
                return img_url;
            }

            public String getFeature_id() {
                return feature_id;
            }
        }

        public static class ArticleListBean {
            private String article_id;
            private String title;
            private String thumb;
            private String url;
            /**
             * clicked and collected are kept as strings, so parse them before any numeric use or
             * sorting.
             */
            private String clicked;
            private String collected;

            public String getArticle_id() {
                return article_id;
            }

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public String getUrl() {
                return url;
            }

            public String getClicked() {
                return clicked;
            }

            public String getCollected() {
                return collected;
            }
        }
    }
}
