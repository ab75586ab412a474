package com.eldedor.app.model.realcase.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RealCaseInfoBean {
    @SerializedName("case")
    private CaseBean caseBean;

    @SerializedName("collection_id")
    private int collectionId;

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

    public static class CaseBean {
        private OverviewBean overview;

        @SerializedName("meitu_list")
        private List<MeituBean> meituList;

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

        public static class OverviewBean {
            @SerializedName("original_img")
            private String originalImg;

            public String getOriginalImg() {
                return originalImg;
            }

            public void setOriginalImg(String originalImg) {
                this.originalImg = originalImg;
            }
        }

        public static class MeituBean {
            @SerializedName("single_meitu_list")
            private List<SingleMeituBean> singleMeituList;

            public List<SingleMeituBean> getSingleMeituList() {
                return singleMeituList;
            }

            public void setSingleMeituList(List<SingleMeituBean> singleMeituList) {
                this.singleMeituList = singleMeituList;
            }

            public static class SingleMeituBean {
                @SerializedName("pic_url")
                private String picUrl;

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }
            }
        }

        public static class ConsDataBean {
            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }

    public static class RecommendBean {
    }
}
