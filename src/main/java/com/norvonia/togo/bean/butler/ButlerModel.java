/*
 * Models a JSON response read with Gson: an error string, a message and a DataBean whose fields
 * hold several nested record types and lists of them. Each class has a static objectFromData that
 * builds a new Gson and parses the given text straight into that class, so any level of the tree
 * can be read from its own JSON fragment. Gson matches JSON keys to field names as written, so
 * capitalised names such as Houserkeeper and Baojia are the keys the input must use. No method
 * checks or converts values, and absent keys leave fields null.
 */
package com.norvonia.togo.bean.butler;

import com.google.gson.Gson;

import java.util.List;

public class ButlerModel {
    private String error;
    private String message;
    /**
     * Null when the JSON has no data key, so getData() must be checked before reading nested
     * beans.
     */
    private DataBean data;

    /**
     * Gson returns null for null input and throws JsonSyntaxException for malformed JSON; a fresh
     * Gson per call means no parser state is shared between calls.
     */
    public static ButlerModel objectFromData(String str) {

        return new Gson().fromJson(str, ButlerModel.class);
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

    public static class DataBean {
        /**
         * Houserkeeper and CityHouserkeeper share HouserkeeperBean, and Comment and CityComment
         * share CommentBean, so a change to either type affects both fields of its pair.
         */
        private HouserkeeperBean Houserkeeper;
        private BaojiaBean Baojia;
        private LoanBean Loan;
        /**
         * Declared as a String, so Gson accepts a JSON string or null for GoodBrandList; an array
         * or object under this key makes parsing fail.
         */
        private String GoodBrandList;
        private JingyanBean Jingyan;
        private List<CommentBean> Comment;
        /**
         * Filled from the CityHouserkeeper key with the same HouserkeeperBean shape as
         * Houserkeeper; the two are parsed independently.
         */
        private HouserkeeperBean CityHouserkeeper;
        private List<CommentBean> CityComment;
        private List<ProviderBean> Provider;
        private List<PictureListBean> PictureList;
        /**
         * Text value with no checks; null when the key is absent.
         */
        private String page_flag;

        /**
         * Parses a JSON object holding only the data fields, without the outer error and message
         * wrapper; for example {"page_flag":"1"} yields a DataBean with page_flag "1" and every
         * other field null.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson( str, DataBean.class );
        }

        public String getPage_flag() {
            return page_flag;
        }

        public void setPage_flag(String page_flag) {
            this.page_flag = page_flag;
        }

        public HouserkeeperBean getHouserkeeper() {
            return Houserkeeper;
        }

        public void setHouserkeeper(HouserkeeperBean Houserkeeper) {
            this.Houserkeeper = Houserkeeper;
        }

        public BaojiaBean getBaojia() {
            return Baojia;
        }

        public void setBaojia(BaojiaBean Baojia) {
            this.Baojia = Baojia;
        }

        public LoanBean getLoan() {
            return Loan;
        }

        public void setLoan(LoanBean Loan) {
            this.Loan = Loan;
        }

        public String getGoodBrandList() {
            return GoodBrandList;
        }

        public void setGoodBrandList(String GoodBrandList) {
            this.GoodBrandList = GoodBrandList;
        }

        public JingyanBean getJingyan() {
            return Jingyan;
        }

        public void setJingyan(JingyanBean Jingyan) {
            this.Jingyan = Jingyan;
        }

        public List<CommentBean> getComment() {
            return Comment;
        }

        /**
         * Setters store the given reference as is, so the lists and nested beans stay shared with
         * the caller rather than copied.
         */
        public void setComment(List<CommentBean> Comment) {
            this.Comment = Comment;
        }

        public HouserkeeperBean getCityHouserkeeper() {
            return CityHouserkeeper;
        }

        public void setCityHouserkeeper(HouserkeeperBean CityHouserkeeper) {
            this.CityHouserkeeper = CityHouserkeeper;
        }

        public List<CommentBean> getCityComment() {
            return CityComment;
        }

        public void setCityComment(List<CommentBean> CityComment) {
            this.CityComment = CityComment;
        }

        public List<ProviderBean> getProvider() {
            return Provider;
        }

        public void setProvider(List<ProviderBean> Provider) {
            this.Provider = Provider;
        }

        public List<PictureListBean> getPictureList() {
            return PictureList;
        }

        public void setPictureList(List<PictureListBean> PictureList) {
            this.PictureList = PictureList;
        }

        /**
         * Shared by Houserkeeper and CityHouserkeeper; all four fields are text, including
         * service_number.
         */
        public static class HouserkeeperBean {
            private String name;
            private String image_url;
            private String sex;
            private String service_number;

            public static HouserkeeperBean objectFromData(String str) {

                return new Gson().fromJson( str, HouserkeeperBean.class );
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getService_number() {
                return service_number;
            }

            public void setService_number(String service_number) {
                this.service_number = service_number;
            }
        }

        /**
         * Holds three price values as text; nothing here relates half_price to MaterialsPrice or
         * LabourPrice, so any total must be worked out by the caller.
         */
        public static class BaojiaBean {
            private String half_price;
            private String MaterialsPrice;
            private String LabourPrice;

            public static BaojiaBean objectFromData(String str) {

                return new Gson().fromJson( str, BaojiaBean.class );
            }

            public String getHalf_price() {
                return half_price;
            }

            public void setHalf_price(String half_price) {
                this.half_price = half_price;
            }

            public String getMaterialsPrice() {
                return MaterialsPrice;
            }

            public void setMaterialsPrice(String MaterialsPrice) {
                this.MaterialsPrice = MaterialsPrice;
            }

            public String getLabourPrice() {
                return LabourPrice;
            }

            public void setLabourPrice(String LabourPrice) {
                this.LabourPrice = LabourPrice;
            }
        }

        /**
         * loan_money, cycle and monthly are kept as Strings exactly as parsed, and none is derived
         * from the others here.
         */
        public static class LoanBean {
            private String loan_money;
            private String cycle;
            private String monthly;

            public static LoanBean objectFromData(String str) {

                return new Gson().fromJson( str, LoanBean.class );
            }

            public String getLoan_money() {
                return loan_money;
            }

            public void setLoan_money(String loan_money) {
                this.loan_money = loan_money;
            }

            public String getCycle() {
                return cycle;
            }

            public void setCycle(String cycle) {
                this.cycle = cycle;
            }

            public String getMonthly() {
                return monthly;
            }

            public void setMonthly(String monthly) {
                this.monthly = monthly;
            }
        }

        /**
         * Groups ExpBean lists under before, in and after; each list is null when its key is
         * missing and empty when the JSON gives [].
         */
        public static class JingyanBean {
            private List<ExpBean> before;
            private List<ExpBean> in;
            private List<ExpBean> after;

            public static JingyanBean objectFromData(String str) {

                return new Gson().fromJson( str, JingyanBean.class );
            }

            public List<ExpBean> getBefore() {
                return before;
            }

            public void setBefore(List<ExpBean> before) {
                this.before = before;
            }

            public List<ExpBean> getIn() {
                return in;
            }

            public void setIn(List<ExpBean> in) {
                this.in = in;
            }

            public List<ExpBean> getAfter() {
                return after;
            }

            public void setAfter(List<ExpBean> after) {
                this.after = after;
            }

            /**
             * One title and url pair; Gson fills one from each element of the before, in and after
             * arrays.
             */
            public static class ExpBean {
                private String title;
                private String url;

                /**
                 * ExpBean.objectFromData("{\"title\":\"a\"}") returns an ExpBean with title "a"
                 * and url null.
                 */
                public static ExpBean objectFromData(String str) {

                    return new Gson().fromJson( str, ExpBean.class );
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * Element type of both Comment and CityComment; areas, name and contents are plain text
         * with no checks.
         */
        public static class CommentBean {
            private String areas;
            private String name;
            private String contents;

            public static CommentBean objectFromData(String str) {

                return new Gson().fromJson( str, CommentBean.class );
            }

            public String getAreas() {
                return areas;
            }

            public void setAreas(String areas) {
                this.areas = areas;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContents() {
                return contents;
            }

            public void setContents(String contents) {
                this.contents = contents;
            }
        }

        /**
         * One entry of the Provider list; provider_id is kept as text, so ids compare as Strings.
         */
        public static class ProviderBean {
            private String provider_id;
            private String logo;

            public static ProviderBean objectFromData(String str) {

                return new Gson().fromJson( str, ProviderBean.class );
            }

            public String getProvider_id() {
                return provider_id;
            }

            public void setProvider_id(String provider_id) {
                this.provider_id = provider_id;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }
        }

        /**
         * One entry of the PictureList list, pairing a title with an image value stored as text.
         */
        public static class PictureListBean {
            private String title;
            private String image;

            /**
             * Like every objectFromData here, it takes the JSON for a single element, not the
             * whole array; parsing "[...]" into this class fails because Gson expects an object.
             */
            public static PictureListBean objectFromData(String str) {

                return new Gson().fromJson( str, PictureListBean.class );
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
        }
    }
}
