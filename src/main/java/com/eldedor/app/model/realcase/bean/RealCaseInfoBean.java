/*
 * Gson model of a real case page: the case itself, a collection id and a list of recommended
 * cases. The case bean nests an overview image with text, meitu groups of picture-and-text items,
 * cons data entries, a user comment and a provider. The top-level fields, the picture lists and a
 * few image urls have setters; the other nested fields are read-only after parsing. Absent list
 * keys leave their fields null, so callers must check before iterating.
 */
package com.eldedor.app.model.realcase.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RealCaseInfoBean {
    /**
     * The JSON key is case, a Java keyword, so the field takes another name and the annotation
     * binds it.
     */
    @SerializedName("case")
    private CaseBean caseBean;

    /**
     * Int from collection_id; an absent key leaves 0.
     */
    @SerializedName("collection_id")
    private int collectionId;

    /**
     * Short cards of other cases, each with its realcase_id; these are distinct from the fuller
     * CaseBean.
     */
    @SerializedName("recommend_list")
    private List<RecommendBean> recommendList;

    public CaseBean getCaseBean() {
        return caseBean;
    }

    public void setCaseBean(CaseBean caseBean) {
        this.caseBean = caseBean;
    }

    public int getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }

    public List<RecommendBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RecommendBean> recommendList) {
        this.recommendList = recommendList;
    }

    /**
     * The full case: summary strings, banner, forwarding data, description, comment and provider,
     * then the picture sections declared further down.
     */
    public static class CaseBean {
        @SerializedName("case_title")
        private String caseTitle;

        @SerializedName("house_type")
        private String houseType;

        private String style;

        private String area;

        /**
         * The area and budget are strings as sent, not numbers.
         */
        private String budget;

        @SerializedName("provider_name")
        private String providerName;

        @SerializedName("banner_url")
        private String bannerUrl;

        /**
         * forward_url, forward_picture and forward_title are read as three independent strings.
         */
        @SerializedName("forward_url")
        private String forwardUrl;

        @SerializedName("forward_picture")
        private String forwardPicture;

        @SerializedName("forward_title")
        private String forwardTitle;

        private String description;

        /**
         * A single comment object; null when the key is absent.
         */
        private CommentBean comment;

        private ProviderBean provider;

        public String getCaseTitle() {
            return caseTitle;
        }

        public String getHouseType() {
            return houseType;
        }

        public String getStyle() {
            return style;
        }

        public String getArea() {
            return area;
        }

        public String getBudget() {
            return budget;
        }

        public String getProviderName() {
            return providerName;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getForwardUrl() {
            return forwardUrl;
        }

        public String getForwardPicture() {
            return forwardPicture;
        }

        public String getForwardTitle() {
            return forwardTitle;
        }

        public String getDescription() {
            return description;
        }

        public CommentBean getComment() {
            return comment;
        }

        public ProviderBean getProvider() {
            return provider;
        }

        /**
         * Declared after the getters above. Gson binds by name, so position in the class does not
         * matter.
         */
        private OverviewBean overview;

        /**
         * Ordered meitu groups, each holding a title and its own list of pictures.
         */
        @SerializedName("meitu_list")
        private List<MeituBean> meituList;

        /**
         * Entries with an image and a desp text, kept in the order sent.
         */
        @SerializedName("cons_data_list")
        private List<ConsDataBean> consDataList;

        public OverviewBean getOverview() {
            return overview;
        }

        public void setOverview(OverviewBean overview) {
            this.overview = overview;
        }

        public List<MeituBean> getMeituList() {
            return meituList;
        }

        public void setMeituList(List<MeituBean> meituList) {
            this.meituList = meituList;
        }

        public List<ConsDataBean> getConsDataList() {
            return consDataList;
        }

        public void setConsDataList(List<ConsDataBean> consDataList) {
            this.consDataList = consDataList;
        }

        /**
         * Overview block of original_img plus a description; only the image has a setter.
         */
        public static class OverviewBean {
            @SerializedName("original_img")
            private String originalImg;

            private String description;

            public String getDescription() {
                return description;
            }

            public String getOriginalImg() {
                return originalImg;
            }

            public void setOriginalImg(String originalImg) {
                this.originalImg = originalImg;
            }
        }

        /**
         * A titled group whose pictures come from single_meitu_list.
         */
        public static class MeituBean {
            private String title;

            public String getTitle() {
                return title;
            }

            @SerializedName("single_meitu_list")
            private List<SingleMeituBean> singleMeituList;

            public List<SingleMeituBean> getSingleMeituList() {
                return singleMeituList;
            }

            public void setSingleMeituList(List<SingleMeituBean> singleMeituList) {
                this.singleMeituList = singleMeituList;
            }

            /**
             * One picture from pic_url with its description; only picUrl has a setter.
             */
            public static class SingleMeituBean {
                @SerializedName("pic_url")
                private String picUrl;

                private String description;

                public String getDescription() {
                    return description;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }
            }
        }

        /**
         * The keys img and desp map directly by field name, so no annotations are needed; only img
         * has a setter.
         */
        public static class ConsDataBean {
            private String img;

            private String desp;

            public String getDesp() {
                return desp;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }

        /**
         * Reviewer name, text, star and avatar; the star value stays a string.
         */
        public static class CommentBean {
            private String username;

            private String content;

            private String star;

            private String avatar;

            public String getUsername() {
                return username;
            }

            public String getContent() {
                return content;
            }

            public String getStar() {
                return star;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        /**
         * Provider card. star is a string, while praise and provider_id are ints that default to
         * 0.
         */
        public static class ProviderBean {
            private String logo;

            private String star;

            private int praise;

            @SerializedName("provider_id")
            private int providerId;

            /**
             * Brand tag strings; null when the key is absent.
             */
            @SerializedName("brand_tag_list")
            private List<String> brandTagList;

            public String getLogo() {
                return logo;
            }

            public String getStar() {
                return star;
            }

            public int getPraise() {
                return praise;
            }

            public int getProviderId() {
                return providerId;
            }

            public List<String> getBrandTagList() {
                return brandTagList;
            }
        }
    }

    /**
     * Recommended case card. Its name matches PinWareSortListBean.RecommendBean, but it is a
     * separate nested type of this class.
     */
    public static class RecommendBean {
        @SerializedName("case_title")
        private String caseTitle;

        @SerializedName("house_type")
        private String houseType;

        private String style;

        /**
         * The realcase_id key binds to realCaseId, an int that is 0 when absent.
         */
        @SerializedName("realcase_id")
        private int realCaseId;

        @SerializedName("banner_url")
        private String bannerUrl;

        public String getCaseTitle() {
            return caseTitle;
        }

        public String getHouseType() {
            return houseType;
        }

        public String getStyle() {
            return style;
        }

        public int getRealCaseId() {
            return realCaseId;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }
    }
}
