/*
 * Models a detail response made of error and message strings and a payload of seven lists that all
 * use one record type, Base, which carries every field any list may use. The payload can merge
 * three of those lists, Map, ConsData and RealCase, in that fixed order, either as records or as
 * image addresses, so both helpers need those three lists set first. Base keeps its values as
 * plain fields with getter and setter pairs and computes nothing; any field absent from the data
 * stays null, or zero for star and is_collection.
 */
package com.norvonia.togo.bean;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class NewRealCaseDetailsEntity {

    private String error;
    private String message;
    private DataBean data;

    /**
     * Joins the envelope into one line and hands the payload to DataBean.toString; string
     * concatenation turns a null data into "data=null" instead of failing.
     */
    @Override
    public String toString() {
        return "NewRealCaseDetailsEntity{" +
                "error='" + error + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All seven lists share the element type Base, so one record type serves every list; which
     * Base fields are filled depends on the list an entry sits in, as getImgList shows by reading
     * original_img from two lists and img from another.
     */
    public static class DataBean {
        private List<Base> BaseInfo;
        private List<Base> Map;
        private List<Base> ConsData;
        private List<Base> RealCase;
        private List<Base> comment;
        private List<Base> ProviderInfo;
        private List<Base> Recommend;

        /**
         * Prints BaseInfo, Map, ConsData, RealCase and comment only; ProviderInfo and Recommend
         * are left out, so a logged payload can look shorter than it is.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "BaseInfo=" + BaseInfo +
                    ", Map=" + Map +
                    ", ConsData=" + ConsData +
                    ", RealCase=" + RealCase +
                    ", comment=" + comment +
                    '}';
        }

        /**
         * Builds a new list on each call by appending all of Map, then ConsData, then RealCase,
         * keeping each list's own order; with two, one and three entries the result has six, with
         * the Map entries first.
         */
        public ArrayList<Base> shareInfoList() {

            ArrayList<Base> list = new ArrayList<>();

            // All three lists must be non-null here, because ArrayList.addAll throws
            // NullPointerException on a null collection; empty lists just add nothing.
            list.addAll(Map);
            list.addAll(ConsData);
            list.addAll(RealCase);

            // The caller gets a fresh ArrayList, so adding or removing entries in it leaves the
            // three source lists unchanged, though the Base objects inside are shared.
            return list;

        }

        /**
         * Flattens the same three lists into image addresses in the same order as shareInfoList,
         * one string per entry, so index i here matches index i there for unchanged data. For Map
         * with two entries, ConsData with one and RealCase with none, the result is
         * Map[0].original_img, Map[1].original_img and ConsData[0].img, three strings.
         */
        public List<String> getImgList() {

            List<String> list = new ArrayList<>();

            // The size check only skips empty lists; a null Map still fails, since size() is
            // called on it before the loop.
            if (Map.size() != 0) {
                for (Base img : Map) {
                    // Values are added as they are, so an entry without original_img puts a null
                    // in the list rather than being skipped.
                    list.add(img.getOriginal_img());
                }
            }

            if (ConsData.size() != 0) {
                for (Base img : ConsData) {
                    // ConsData entries supply img, not original_img; this is the one list where
                    // the image field differs.
                    list.add(img.getImg());
                }
            }

            if (RealCase.size() != 0) {
                for (Base img : RealCase) {
                    list.add(img.getOriginal_img());
                }
            }
            return list;
        }


        /**
         * Getters hand back the stored list itself, not a copy, so changes made through it show up
         * in shareInfoList and getImgList.
         */
        public List<Base> getBaseInfo() {
            return BaseInfo;
        }

        public void setBaseInfo(List<Base> BaseInfo) {
            this.BaseInfo = BaseInfo;
        }

        public List<Base> getMap() {
            return Map;
        }

        /**
         * Setters keep the given reference; setting null for Map, ConsData or RealCase makes later
         * shareInfoList and getImgList calls fail.
         */
        public void setMap(List<Base> Map) {
            this.Map = Map;
        }

        public List<Base> getConsData() {
            return ConsData;
        }

        public void setConsData(List<Base> ConsData) {
            this.ConsData = ConsData;
        }

        public List<Base> getRealCase() {
            return RealCase;
        }

        public void setRealCase(List<Base> RealCase) {
            this.RealCase = RealCase;
        }

        public List<Base> getComment() {
            return comment;
        }

        public void setComment(List<Base> comment) {
            this.comment = comment;
        }

        public List<Base> getProviderInfo() {
            return ProviderInfo;
        }

        public void setProviderInfo(List<Base> ProviderInfo) {
            this.ProviderInfo = ProviderInfo;
        }

        public List<Base> getRecommend() {
            return Recommend;
        }

        public void setRecommend(List<Base> Recommend) {
            this.Recommend = Recommend;
        }

        /**
         * One flat record for all seven lists: every field is optional, strings stay null unless
         * set, and only star and is_collection are primitives that default to 0.
         */
        public static class Base {

            private String housetype;
            private String community;
            private String area;
            private String realcase_id;     //案例id
            private String NickName;        //发布人昵称
            private String forward_title;   //分享参数
            private String forward_url;
            private String forward_picture;
            private String avatar;          //发布人头像
            private String sort;
            /**
             * Read by getImgList for Map and RealCase entries.
             */
            private String original_img;
            /**
             * Read by getImgList for ConsData entries only.
             */
            private String img;
            private String style;
            private String budget;          //案例造价
            private String decoration_style;    //案例风格（提交用户搜索）
            private String page_view;       //案例浏览数
            private String description;     //案例描述
            private String provider_id;     //提供商id
            private String provider_logo;   //提供商图标
            private String praise;
            /**
             * The only list-valued field; an unset value is null, which is not the same as an
             * empty list.
             */
            private List<String> brand_advantage;
            private String cover_img;   //图片
            private String case_title;  //案例标题
            private String username;
            private String desp;        //业主评价
            private String housestyle;  //案例户型
            /**
             * A float, so fractional ratings such as 4.5 are kept; an unset rating reads as 0.0
             * rather than as missing.
             */
            private float star;    //业主评分星级
            private String content;
            private String order;
            private String provider_name;   //供应商名称
            /**
             * An int with no values defined in this code; an unset value reads as 0, the same as
             * an explicit 0.
             */
            private int is_collection;

            /**
             * Prints twenty-two of the fields; username, desp, provider_name, provider_id,
             * provider_logo, praise, brand_advantage, cover_img and case_title do not appear, so a
             * log line cannot show them.
             */
            @Override
            public String toString() {
                return "Base{" +
                        "realcase_id='" + realcase_id + '\'' +
                        ", housetype='" + housetype + '\'' +
                        ", style='" + style + '\'' +
                        ", budget='" + budget + '\'' +
                        ", community='" + community + '\'' +
                        ", decoration_style='" + decoration_style + '\'' +
                        ", page_view='" + page_view + '\'' +
                        ", area='" + area + '\'' +
                        ", forward_title='" + forward_title + '\'' +
                        ", forward_url='" + forward_url + '\'' +
                        ", forward_picture='" + forward_picture + '\'' +
                        ", is_collection=" + is_collection +
                        ", original_img='" + original_img + '\'' +
                        ", description='" + description + '\'' +
                        ", sort='" + sort + '\'' +
                        ", img='" + img + '\'' +
                        ", order='" + order + '\'' +
                        ", content='" + content + '\'' +
                        ", housestyle='" + housestyle + '\'' +
                        ", star=" + star +
                        ", avatar='" + avatar + '\'' +
                        ", NickName='" + NickName + '\'' +
                        '}';
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getDesp() {
                return desp;
            }

            public void setDesp(String desp) {
                this.desp = desp;
            }

            public String getProvider_name() {
                return provider_name;
            }

            public void setProvider_name(String provider_name) {
                this.provider_name = provider_name;
            }

            public String getOrder() {
                return order;
            }

            public void setOrder(String order) {
                this.order = order;
            }


            public String getOriginal_img() {
                return original_img;
            }

            public void setOriginal_img(String original_img) {
                this.original_img = original_img;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getHousestyle() {
                return housestyle;
            }

            public void setHousestyle(String housestyle) {
                this.housestyle = housestyle;
            }

            public float getStar() {
                return star;
            }

            public void setStar(float star) {
                this.star = star;
            }


            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getRealcase_id() {
                return realcase_id;
            }

            public void setRealcase_id(String realcase_id) {
                this.realcase_id = realcase_id;
            }

            public String getHousetype() {
                return housetype;
            }

            public void setHousetype(String housetype) {
                this.housetype = housetype;
            }

            public String getStyle() {
                return style;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            public String getBudget() {
                return budget;
            }

            public void setBudget(String budget) {
                this.budget = budget;
            }

            public String getCommunity() {
                return community;
            }

            public void setCommunity(String community) {
                this.community = community;
            }

            public String getDecoration_style() {
                return decoration_style;
            }

            public void setDecoration_style(String decoration_style) {
                this.decoration_style = decoration_style;
            }

            public String getPage_view() {
                return page_view;
            }

            public void setPage_view(String page_view) {
                this.page_view = page_view;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getForward_title() {
                return forward_title;
            }

            public void setForward_title(String forward_title) {
                this.forward_title = forward_title;
            }

            public String getForward_url() {
                return forward_url;
            }

            public void setForward_url(String forward_url) {
                this.forward_url = forward_url;
            }

            public String getForward_picture() {
                return forward_picture;
            }

            public void setForward_picture(String forward_picture) {
                this.forward_picture = forward_picture;
            }

            public int getIs_collection() {
                return is_collection;
            }

            public void setIs_collection(int is_collection) {
                this.is_collection = is_collection;
            }

            public String getProvider_id() {
                return provider_id;
            }

            public void setProvider_id(String provider_id) {
                this.provider_id = provider_id;
            }

            public String getProvider_logo() {
                return provider_logo;
            }

            public void setProvider_logo(String provider_logo) {
                this.provider_logo = provider_logo;
            }

            public String getPraise() {
                return praise;
            }

            public void setPraise(String praise) {
                this.praise = praise;
            }

            /**
             * Returns the stored list or null; no empty default is created.
             */
            public List<String> getBrand_advantage() {
                return brand_advantage;
            }

            public void setBrand_advantage(List<String> brand_advantage) {
                this.brand_advantage = brand_advantage;
            }

            public String getCover_img() {
                return cover_img;
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }

            public String getCase_title() {
                return case_title;
            }

            public void setCase_title(String case_title) {
                this.case_title = case_title;
            }
        }
    }

}
