/*
 * Models a provider's detail as Gson reads it: provider_info with names, rating, logo, forward
 * texts, advantage lists, showcase cases, discounts and two highlighted comments, plus full
 * realcase and comment lists. The two highlighted comments use subclasses of CommentBean, so they
 * share every comment key with the entries of the comment list. Showcase cases under provider_info
 * use IndexRealCaseBean, a smaller shape than RealcaseBean. All fields are read-only after
 * parsing.
 */
package com.eldedor.app.model.ju.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompanyDetailBean {

    /**
     * Null when provider_info is absent, so getProviderInfo().getShortName() would then throw.
     */
    @SerializedName("provider_info")
    private ProviderInfoBean providerInfo;
    /**
     * Read from the realcase key as full case entries, including the community, consultation and
     * bulter fields.
     */
    private List<RealcaseBean> realcase;
    /**
     * Read from the comment key; the same CommentBean shape also backs index_comment and
     * second_comment.
     */
    private List<CommentBean> comment;

    public ProviderInfoBean getProviderInfo() {
        return providerInfo;
    }

    public List<RealcaseBean> getRealcase() {
        return realcase;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public static class ProviderInfoBean {
        @SerializedName("short_name")
        private String shortName;
        /**
         * praise arrives as text while star is a float such as 4.5; neither is derived from the
         * other.
         */
        private String praise;
        private float star;
        private String logo;
        /**
         * The four forward_ keys (title, description, url, image) are read into four independent
         * strings.
         */
        @SerializedName("forward_title")
        private String forwardTitle;
        @SerializedName("forward_description")
        private String forwardDescription;
        @SerializedName("forward_url")
        private String forwardUrl;
        @SerializedName("forward_image")
        private String forwardImage;
        @SerializedName("brand_advantage")
        private List<String> brandAdvantage;
        @SerializedName("quality_assurance")
        private List<String> qualityAssurance;
        /**
         * IndexRealCaseBean has decoration_style but lacks the community, consultation and bulter
         * fields that RealcaseBean carries.
         */
        @SerializedName("index_real_case")
        private List<IndexRealCaseBean> indexRealCase;
        /**
         * A list, and each DiscountBean itself holds three lists: coupon sets, coupon activities
         * and plain coupon names.
         */
        private List<DiscountBean> discount;
        /**
         * Typed as a subclass of CommentBean; Gson fills inherited fields too, so username,
         * content, star and the rest all parse here.
         */
        @SerializedName("index_comment")
        private IndexCommentBean indexComment;
        @SerializedName("second_comment")
        private SecondCommentBean secondComment;

        public String getShortName() {
            return shortName;
        }

        public String getPraise() {
            return praise;
        }

        public float getStar() {
            return star;
        }

        public String getLogo() {
            return logo;
        }

        public String getForwardTitle() {
            return forwardTitle;
        }

        public String getForwardDescription() {
            return forwardDescription;
        }

        public String getForwardUrl() {
            return forwardUrl;
        }

        public String getForwardImage() {
            return forwardImage;
        }

        public List<String> getBrandAdvantage() {
            return brandAdvantage;
        }

        public List<String> getQualityAssurance() {
            return qualityAssurance;
        }

        public List<IndexRealCaseBean> getIndexRealCase() {
            return indexRealCase;
        }

        public List<DiscountBean> getDiscount() {
            return discount;
        }

        public IndexCommentBean getIndexComment() {
            return indexComment;
        }

        public SecondCommentBean getSecondComment() {
            return secondComment;
        }

        public static class IndexRealCaseBean {
            /**
             * id is a String here; Gson's string adapter also accepts a JSON number, so 15 becomes
             * "15".
             */
            private String id;
            @SerializedName("case_title")
            private String caseTitle;
            @SerializedName("img_url")
            private String imgUrl;
            @SerializedName("house_type")
            private String houseType;
            /**
             * style and decoration_style are read from separate keys and kept apart.
             */
            private String style;
            @SerializedName("decoration_style")
            private String decorationStyle;
            /**
             * budget keeps the text as sent, with no numeric parsing.
             */
            private String budget;

            public String getId() {
                return id;
            }

            public String getCaseTitle() {
                return caseTitle;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getHouseType() {
                return houseType;
            }

            public String getStyle() {
                return style;
            }

            public String getDecorationStyle() {
                return decorationStyle;
            }

            public String getBudget() {
                return budget;
            }
        }

        public static class DiscountBean {
            @SerializedName("coupon_set")
            private List<CouponSetBean> couponSet;
            @SerializedName("coupon_activity")
            private List<CouponActivityBean> couponActivity;
            @SerializedName("coupon_normal_name")
            private List<String> couponNormalName;

            public List<CouponSetBean> getCouponSet() {
                return couponSet;
            }

            public List<CouponActivityBean> getCouponActivity() {
                return couponActivity;
            }

            public List<String> getCouponNormalName() {
                return couponNormalName;
            }

            /**
             * A coupon set carries only its name.
             */
            public static class CouponSetBean {
                private String name;

                public String getName() {
                    return name;
                }
            }

            /**
             * An activity's date and place are both plain strings; the date is not parsed.
             */
            public static class CouponActivityBean {
                private String date;
                private String place;

                public String getDate() {
                    return date;
                }

                public String getPlace() {
                    return place;
                }
            }
        }

        /** The comment the brand profile shows first. */
        public static class IndexCommentBean extends CommentBean {
        }

        /** The comment the brand profile shows second. */
        public static class SecondCommentBean extends CommentBean {
        }
    }

    public static class RealcaseBean {
        private String id;
        @SerializedName("case_title")
        private String caseTitle;
        @SerializedName("img_url")
        private String imgUrl;
        @SerializedName("house_type")
        private String houseType;
        private String style;
        private String budget;
        private String community;
        private String consultation;
        /**
         * The annotation values must match the bulter_name and bulter_pic keys as the server
         * spells them; changing the spelling leaves these fields null.
         */
        @SerializedName("bulter_name")
        private String bulterName;
        @SerializedName("bulter_pic")
        private String bulterPic;

        public String getId() {
            return id;
        }

        public String getCaseTitle() {
            return caseTitle;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getHouseType() {
            return houseType;
        }

        public String getStyle() {
            return style;
        }

        public String getBudget() {
            return budget;
        }

        public String getCommunity() {
            return community;
        }

        public String getConsultation() {
            return consultation;
        }

        public String getBulterName() {
            return bulterName;
        }

        public String getBulterPic() {
            return bulterPic;
        }
    }

    /**
     * avatar and user_avatar are separate keys read into separate fields; this class does not fall
     * back from one to the other.
     */
    public static class CommentBean {
        private String username;
        private String avatar;
        @SerializedName("user_avatar")
        private String userAvatar;
        private String content;
        /**
         * A float rating such as 4.5, left at 0 when star is missing.
         */
        private float star;
        private String community;
        private String area;
        /**
         * house_style is read into the field named housestyle, whose getter is getHousestyle.
         */
        @SerializedName("house_style")
        private String housestyle;
        private String reply;
        /**
         * Image URLs as strings; null when images is absent.
         */
        private List<String> images;
        /**
         * Each CommentTag pairs a tag text with an int count, for example a tag with count 3.
         */
        @SerializedName("comment_tag")
        private List<CommentTag> commentTag;

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getContent() {
            return content;
        }

        public float getStar() {
            return star;
        }

        public String getCommunity() {
            return community;
        }

        public String getArea() {
            return area;
        }

        public String getHousestyle() {
            return housestyle;
        }

        public String getReply() {
            return reply;
        }

        public List<String> getImages() {
            return images;
        }

        public List<CommentTag> getCommentTag() {
            return commentTag;
        }

        public static class CommentTag {
            private String tag;
            private int count;

            public String getTag() {
                return tag;
            }

            public int getCount() {
                return count;
            }
        }
    }
}
