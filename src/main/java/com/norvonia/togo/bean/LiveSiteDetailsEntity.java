/*
 * Models one site-detail response: error and message strings plus a DataEntity holding a
 * collection flag and id, one BaseinfoEntity of descriptive strings and a list of
 * BuildDetailEntity records. Getters return the stored references and setters keep the caller's
 * objects, so any list handed in stays shared with the caller. None of these classes implements
 * Serializable, so they cannot go through Java object serialization as they stand. Each toString
 * nests its children's output into one line for logging.
 */
package com.norvonia.togo.bean;

import java.util.List;

public class LiveSiteDetailsEntity {

    /**
     * Concatenates the three fields; data expands through DataEntity.toString, so one call prints
     * the entire tree, and an unset data prints as data=null.
     */
    @Override
    public String toString() {
        return "LiveSiteDetailsEntity{" +
                "error='" + error + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    private String error;
    private String message;
    /**
     * Null until setData runs, so readers of Baseinfo or BuildDetail need a null check here first.
     */
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * Includes collection_id, quoted, while is_collection prints as a bare number; a fresh
         * instance gives is_collection=0, collection_id='null', Baseinfo=null, BuildDetail=null.
         */
        @Override
        public String toString() {
            return "DataEntity{" +
                    "is_collection=" + is_collection +
                    ", collection_id='" + collection_id + '\'' +
                    ", Baseinfo=" + Baseinfo +
                    ", BuildDetail=" + BuildDetail +
                    '}';
        }

        /**
         * Primitive int, so an unset value reads 0 and cannot be told apart from an explicit 0.
         */
        private int is_collection;
        private String collection_id;
        private BaseinfoEntity Baseinfo;
        /**
         * Null until setBuildDetail runs; getBuildDetail returns this same list, so elements added
         * through the getter change the object.
         */
        private List<BuildDetailEntity> BuildDetail;

        public int getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
        }

        public String getCollection_id() {
            return collection_id;
        }

        public void setCollection_id(String collection_id) {
            this.collection_id = collection_id;
        }

        public BaseinfoEntity getBaseinfo() {
            return Baseinfo;
        }

        public void setBaseinfo(BaseinfoEntity Baseinfo) {
            this.Baseinfo = Baseinfo;
        }

        public List<BuildDetailEntity> getBuildDetail() {
            return BuildDetail;
        }

        /**
         * Keeps the caller's list rather than copying it, so later caller changes, including
         * setSecondType calls on its elements, show through this object.
         */
        public void setBuildDetail(List<BuildDetailEntity> BuildDetail) {
            this.BuildDetail = BuildDetail;
        }

        /**
         * Thirteen strings, all printed by toString in declaration order with the field names as
         * labels, so renaming a field also means updating its label and its get/set pair.
         */
        public static class BaseinfoEntity {
            @Override
            public String toString() {
                return "BaseinfoEntity{" +
                        "sex='" + sex + '\'' +
                        ", building_name='" + building_name + '\'' +
                        ", community='" + community + '\'' +
                        ", measure_size='" + measure_size + '\'' +
                        ", renovation_type='" + renovation_type + '\'' +
                        ", amount='" + amount + '\'' +
                        ", house_type='" + house_type + '\'' +
                        ", pm='" + pm + '\'' +
                        ", supervison='" + supervison + '\'' +
                        ", bulter='" + bulter + '\'' +
                        ", forward_title='" + forward_title + '\'' +
                        ", forward_image='" + forward_image + '\'' +
                        ", forward_url='" + forward_url + '\'' +
                        '}';
            }

            private String sex;
            private String building_name;
            private String community;
            private String measure_size;
            private String renovation_type;
            /**
             * amount and measure_size are text, so calculations on them need parsing with a guard
             * for null or non-numeric values.
             */
            private String amount;
            private String house_type;
            private String pm;
            private String supervison;
            private String bulter;
            private String forward_title;
            private String forward_image;
            private String forward_url;

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getBuilding_name() {
                return building_name;
            }

            public void setBuilding_name(String building_name) {
                this.building_name = building_name;
            }

            public String getCommunity() {
                return community;
            }

            public void setCommunity(String community) {
                this.community = community;
            }

            public String getMeasure_size() {
                return measure_size;
            }

            public void setMeasure_size(String measure_size) {
                this.measure_size = measure_size;
            }

            public String getRenovation_type() {
                return renovation_type;
            }

            public void setRenovation_type(String renovation_type) {
                this.renovation_type = renovation_type;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getHouse_type() {
                return house_type;
            }

            public void setHouse_type(String house_type) {
                this.house_type = house_type;
            }

            public String getPm() {
                return pm;
            }

            public void setPm(String pm) {
                this.pm = pm;
            }

            public String getSupervison() {
                return supervison;
            }

            public void setSupervison(String supervison) {
                this.supervison = supervison;
            }

            public String getBulter() {
                return bulter;
            }

            public void setBulter(String bulter) {
                this.bulter = bulter;
            }

            public String getForward_title() {
                return forward_title;
            }

            public void setForward_title(String forward_title) {
                this.forward_title = forward_title;
            }

            public String getForward_image() {
                return forward_image;
            }

            public void setForward_image(String forward_image) {
                this.forward_image = forward_image;
            }

            public String getForward_url() {
                return forward_url;
            }

            public void setForward_url(String forward_url) {
                this.forward_url = forward_url;
            }
        }

        /**
         * One entry of the detail list: four strings, a list of image strings and an isSecondType
         * flag. The flag lives only in the accessors and is not printed by toString, so two
         * entries differing only in that flag log identically.
         */
        public static class BuildDetailEntity {

            /**
             * Prints the four strings quoted and img through the list's own toString, giving
             * img=null when unset and img=[] when empty.
             */
            @Override
            public String toString() {
                return "BuildDetailEntity{" +
                        "status_type='" + status_type + '\'' +
                        ", status='" + status + '\'' +
                        ", description='" + description + '\'' +
                        ", add_time='" + add_time + '\'' +
                        ", img=" + img +
                        '}';
            }

            private String status_type;
            private String status;
            private String description;
            private String add_time;
            private List<String> img;
            /**
             * A primitive boolean, so it is false on a new instance until setSecondType(true) is
             * called.
             */
            private boolean isSecondType;

            /**
             * Named isSecondType with setter setSecondType, so bean-style introspection sees a
             * property called secondType.
             */
            public boolean isSecondType() {
                return isSecondType;
            }

            public void setSecondType(boolean secondType) {
                isSecondType = secondType;
            }

            public String getStatus_type() {
                return status_type;
            }

            public void setStatus_type(String status_type) {
                this.status_type = status_type;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            /**
             * Returns the stored list itself; null until setImg runs.
             */
            public List<String> getImg() {
                return img;
            }

            public void setImg(List<String> img) {
                this.img = img;
            }
        }
    }
}
