/*
 * Models one company-detail response as a tree of plain value objects: the top level carries error
 * and message strings plus a DataEntity, which holds one ProviderInfoEntity (with its
 * ServiceProcessEntity and certificate list) and four lists of RealcaseEntity, BuildDataEntity,
 * CommentEntity and DesignerdataEntity records. Every class in the tree implements Serializable
 * and every nested class is static, so the structure can go through Java object serialization as
 * long as the concrete lists stored in it are serializable too. Getters and setters hand
 * references straight through with no copying, checking or conversion. Each toString renders its
 * fields as label=value text and nests the children's own toString output.
 */
package com.norvonia.togo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so the JVM computes one from each
 * class's structure; adding, removing or retyping a field makes bytes written under the earlier
 * shape fail with InvalidClassException when read back.
 */
public class DecoratedCompanyDetails implements Serializable {
    /**
     * Builds a single line by string concatenation, so a null field prints as the word null and
     * data expands through DataEntity.toString into the whole nested tree. With error "0", message
     * "ok" and no data set, the result is DecoratedCompanyDetails{error='0', message='ok',
     * data=null}.
     */
    @Override
    public String toString() {
        return "DecoratedCompanyDetails{" +
                "error='" + error + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Kept as text rather than a number, so a caller testing the outcome has to compare strings
     * with equals or parse the value itself.
     */
    private String error;
    private String message;
    /**
     * Null until setData runs; getData returns it unchanged, so code walking into the nested lists
     * needs a null check here first.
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

    /**
     * Stores the caller's object itself, so later changes made through that reference show up in
     * this response, and passing null clears it.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static, so it can be created and serialized on its own without an enclosing
     * DecoratedCompanyDetails instance.
     */
    public static class DataEntity implements Serializable {

        /**
         * Prints is_collection and the five object-valued fields; each list is rendered by its own
         * toString, which calls every element's toString, so a long comment list yields a long
         * line. collection_id does not appear in this text, so a logged instance cannot show it. A
         * new instance prints is_collection=0 and null for the other five labels.
         */
        @Override
        public String toString() {
            return "DataEntity{" +
                    "is_collection=" + is_collection +
                    ", ProviderInfo=" + ProviderInfo +
                    ", realcase=" + realcase +
                    ", BuildData=" + BuildData +
                    ", comment=" + comment +
                    ", designerdata=" + designerdata +
                    '}';
        }

        /**
         * A primitive int, so an instance whose value was never set reads 0; an explicit 0 and an
         * unset field cannot be told apart.
         */
        private int is_collection;
        /**
         * Stored independently of is_collection; setting one leaves the other as it was.
         */
        private String collection_id;
        /**
         * The capitalised names ProviderInfo and BuildData are used unchanged as toString labels,
         * so renaming either field also means updating its label to keep log text matching the
         * field.
         */
        private ProviderInfoEntity ProviderInfo;
        /**
         * Each list field starts null and stays null until its setter runs, so an absent list and
         * an empty one are different states; iterate over a getter result only after a null check.
         */
        private List<RealcaseEntity> realcase;
        private List<BuildDataEntity> BuildData;
        private List<CommentEntity> comment;
        private List<DesignerdataEntity> designerdata;

        public String getCollection_id() {
            return collection_id;
        }

        public void setCollection_id(String collection_id) {
            this.collection_id = collection_id;
        }

        public int getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
        }

        public ProviderInfoEntity getProviderInfo() {
            return ProviderInfo;
        }

        public void setProviderInfo(ProviderInfoEntity ProviderInfo) {
            this.ProviderInfo = ProviderInfo;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing elements
         * through the result changes this object; the same holds for the other list getters in
         * this class.
         */
        public List<RealcaseEntity> getRealcase() {
            return realcase;
        }

        /**
         * Keeps the caller's list reference, so changes the caller later makes to that list are
         * visible through getRealcase.
         */
        public void setRealcase(List<RealcaseEntity> realcase) {
            this.realcase = realcase;
        }

        public List<BuildDataEntity> getBuildData() {
            return BuildData;
        }

        public void setBuildData(List<BuildDataEntity> BuildData) {
            this.BuildData = BuildData;
        }

        public List<CommentEntity> getComment() {
            return comment;
        }

        public void setComment(List<CommentEntity> comment) {
            this.comment = comment;
        }

        public List<DesignerdataEntity> getDesignerdata() {
            return designerdata;
        }

        public void setDesignerdata(List<DesignerdataEntity> designerdata) {
            this.designerdata = designerdata;
        }

        /**
         * Describes the provider with nine strings, one ServiceProcessEntity and a list of
         * certificate strings. Counts and ratings such as realcase_nums, site_nums, praise and
         * score stay text, so any arithmetic or sorting on them needs an explicit parse by the
         * caller, which must handle null and non-numeric values itself.
         */
        public static class ProviderInfoEntity implements Serializable {

            /**
             * Prints fields in an order of its own rather than declaration order, starting with
             * short_name and ending with praise and score. The last two labels are joined by hand,
             * yet the quoting matches the others: with praise "98" and score "4.5" the tail reads
             * , praise='98', score='4.5'}. service_process and CertificateArray print unquoted
             * through their own toString, so a null list shows as null and an empty one as [].
             */
            @Override
            public String toString() {
                return "ProviderInfoEntity{" +
                        "short_name='" + short_name + '\'' +
                        ", logo='" + logo + '\'' +
                        ", server_owners='" + server_owners + '\'' +
                        ", realcase_nums='" + realcase_nums + '\'' +
                        ", site_nums='" + site_nums + '\'' +
                        ", address='" + address + '\'' +
                        ", description='" + description + '\'' +
                        ", service_process=" + service_process +
                        ", CertificateArray=" + CertificateArray +
                        ", praise='" + praise +
                        "', score='"+score+
                        "'}";
            }

            private String description;
            private String logo;
            private String short_name;
            private String address;
            private String server_owners;
            /**
             * Counts kept as text; Integer.parseInt("12") gives 12, but parseInt throws
             * NumberFormatException for null or for text that is not a decimal integer, so callers
             * must guard the conversion.
             */
            private String realcase_nums;
            private String site_nums;
            private ServiceProcessEntity service_process;
            /**
             * Typed as ArrayList rather than List, so setCertificateArray accepts only an
             * ArrayList and a caller holding another List implementation must copy it into one
             * first.
             */
            private ArrayList<String> CertificateArray;
            private String praise;
            /**
             * Text, so Float.parseFloat("4.5") yields 4.5f, but the same call throws
             * NullPointerException when score was never set.
             */
            private String score;

            public String getShort_name() {
                return short_name;
            }

            public void setShort_name(String short_name) {
                this.short_name = short_name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getServer_owners() {
                return server_owners;
            }

            public void setServer_owners(String server_owners) {
                this.server_owners = server_owners;
            }

            public String getRealcase_nums() {
                return realcase_nums;
            }

            public void setRealcase_nums(String realcase_nums) {
                this.realcase_nums = realcase_nums;
            }

            public String getSite_nums() {
                return site_nums;
            }

            public void setSite_nums(String site_nums) {
                this.site_nums = site_nums;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            /**
             * Returns null until setService_process runs, so code reading the step strings must
             * check this first.
             */
            public ServiceProcessEntity getService_process() {
                return service_process;
            }

            public void setService_process(ServiceProcessEntity service_process) {
                this.service_process = service_process;
            }

            /**
             * Hands back the stored ArrayList, so callers adding certificates through it change
             * this object directly.
             */
            public ArrayList<String> getCertificateArray() {
                return CertificateArray;
            }

            public void setCertificateArray(ArrayList<String> CertificateArray) {
                this.CertificateArray = CertificateArray;
            }

            public String getPraise() {
                return praise;
            }

            public void setPraise(String praise) {
                this.praise = praise;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            /**
             * Holds six strings whose field, getter and setter names are Chinese identifiers,
             * which Java accepts as letters; toString uses the same names as labels. The source
             * must therefore be compiled with an encoding, such as UTF-8, that reads these
             * characters as written.
             */
            public static class ServiceProcessEntity implements Serializable {
                /**
                 * Prints all six fields in declaration order, each quoted, so an instance with
                 * only the first field set shows that value followed by five entries of the form
                 * label='null'.
                 */
                @Override
                public String toString() {
                    return "ServiceProcessEntity{" +
                            "选材='" + 选材 + '\'' +
                            ", 量房='" + 量房 + '\'' +
                            ", 设计='" + 设计 + '\'' +
                            ", 施工='" + 施工 + '\'' +
                            ", 验收='" + 验收 + '\'' +
                            ", 售后='" + 售后 + '\'' +
                            '}';
                }

                private String 选材;
                private String 量房;
                private String 设计;
                private String 施工;
                private String 验收;
                private String 售后;

                /**
                 * Accessor names are get or set plus the field name unchanged, because these
                 * characters have no upper-case form to capitalise.
                 */
                public String get选材() {
                    return 选材;
                }

                public void set选材(String 选材) {
                    this.选材 = 选材;
                }

                public String get量房() {
                    return 量房;
                }

                public void set量房(String 量房) {
                    this.量房 = 量房;
                }

                public String get设计() {
                    return 设计;
                }

                public void set设计(String 设计) {
                    this.设计 = 设计;
                }

                public String get施工() {
                    return 施工;
                }

                public void set施工(String 施工) {
                    this.施工 = 施工;
                }

                public String get验收() {
                    return 验收;
                }

                public void set验收(String 验收) {
                    this.验收 = 验收;
                }

                public String get售后() {
                    return 售后;
                }

                public void set售后(String 售后) {
                    this.售后 = 售后;
                }
            }
        }

        /**
         * One case record with nine string fields, including id and budget; comparisons on them
         * are textual unless parsed, so "900" sorts after "1200". The class overrides only
         * toString, not equals or hashCode, so two instances with identical fields count as
         * different objects in a HashSet or in List.contains.
         */
        public static class RealcaseEntity implements Serializable {
            /**
             * Lists all nine fields in declaration order, each value wrapped in single quotes, so
             * null fields appear as 'null'.
             */
            @Override
            public String toString() {
                return "RealcaseEntity{" +
                        "id='" + id + '\'' +
                        ", img_url='" + img_url + '\'' +
                        ", house_type='" + house_type + '\'' +
                        ", style='" + style + '\'' +
                        ", decoration_style='" + decoration_style + '\'' +
                        ", budget='" + budget + '\'' +
                        ", community='" + community + '\'' +
                        ", case_title='" + case_title + '\'' +
                        ", consultation='" + consultation + '\'' +
                        '}';
            }

            private String id;
            private String img_url;
            private String house_type;
            private String style;
            private String decoration_style;
            private String budget;
            private String community;
            private String case_title;
            private String consultation;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getHouse_type() {
                return house_type;
            }

            public void setHouse_type(String house_type) {
                this.house_type = house_type;
            }

            public String getStyle() {
                return style;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            public String getDecoration_style() {
                return decoration_style;
            }

            public void setDecoration_style(String decoration_style) {
                this.decoration_style = decoration_style;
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

            public String getCase_title() {
                return case_title;
            }

            public void setCase_title(String case_title) {
                this.case_title = case_title;
            }

            public String getConsultation() {
                return consultation;
            }

            public void setConsultation(String consultation) {
                this.consultation = consultation;
            }
        }

        /**
         * One building record with ten string fields, all printed by toString in declaration
         * order. As with the other entities here, equality is object identity because equals is
         * not overridden, so deduplicating records by content needs an explicit comparison, for
         * example on id.
         */
        public static class BuildDataEntity implements Serializable {
            @Override
            public String toString() {
                return "BuildDataEntity{" +
                        "id='" + id + '\'' +
                        ", building_name='" + building_name + '\'' +
                        ", sex='" + sex + '\'' +
                        ", cover_img='" + cover_img + '\'' +
                        ", community='" + community + '\'' +
                        ", current_status='" + current_status + '\'' +
                        ", measure_size='" + measure_size + '\'' +
                        ", renovation_type='" + renovation_type + '\'' +
                        ", amount='" + amount + '\'' +
                        ", house_type='" + house_type + '\'' +
                        '}';
            }

            private String id;
            private String building_name;
            private String sex;
            private String cover_img;
            private String community;
            private String current_status;
            /**
             * measure_size and amount are strings, so summing or comparing sizes and amounts means
             * parsing them first and deciding how to treat null.
             */
            private String measure_size;
            private String renovation_type;
            private String amount;
            private String house_type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBuilding_name() {
                return building_name;
            }

            public void setBuilding_name(String building_name) {
                this.building_name = building_name;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getCover_img() {
                return cover_img;
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }

            public String getCommunity() {
                return community;
            }

            public void setCommunity(String community) {
                this.community = community;
            }

            public String getCurrent_status() {
                return current_status;
            }

            public void setCurrent_status(String current_status) {
                this.current_status = current_status;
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
        }

        /**
         * One comment record with twenty-five string fields and an images list. toString prints
         * the twenty-five strings in declaration order but leaves images out, so a logged comment
         * never shows its picture list.
         */
        public static class CommentEntity implements Serializable {
            @Override
            public String toString() {
                return "CommentEntity{" +
                        "nickname='" + nickname + '\'' +
                        ", avatar='" + avatar + '\'' +
                        ", comment_id='" + comment_id + '\'' +
                        ", comment_status='" + comment_status + '\'' +
                        ", provider_id='" + provider_id + '\'' +
                        ", city_id='" + city_id + '\'' +
                        ", content='" + content + '\'' +
                        ", order_id='" + order_id + '\'' +
                        ", user_id='" + user_id + '\'' +
                        ", username='" + username + '\'' +
                        ", community='" + community + '\'' +
                        ", area='" + area + '\'' +
                        ", housestyle='" + housestyle + '\'' +
                        ", amount='" + amount + '\'' +
                        ", rank_design='" + rank_design + '\'' +
                        ", rank_cons='" + rank_cons + '\'' +
                        ", rank_service='" + rank_service + '\'' +
                        ", add_time='" + add_time + '\'' +
                        ", comment_time='" + comment_time + '\'' +
                        ", sign_complete_time='" + sign_complete_time + '\'' +
                        ", complete_time='" + complete_time + '\'' +
                        ", is_virtual='" + is_virtual + '\'' +
                        ", praise='" + praise + '\'' +
                        ", score='" + score + '\'' +
                        ", comment_avatar='" + comment_avatar + '\'' +
                        '}';
            }

            private String nickname;
            private String avatar;
            private String comment_id;
            private String comment_status;
            private String provider_id;
            private String city_id;
            private String content;
            private String order_id;
            private String user_id;
            private String username;
            private String community;
            private String area;
            private String housestyle;
            private String amount;
            /**
             * The three rank fields are strings; averaging them needs a parse, and
             * Float.parseFloat throws on null, so unset ranks must be skipped or defaulted first.
             */
            private String rank_design;
            private String rank_cons;
            private String rank_service;
            /**
             * The four time fields are plain strings with no format applied here, so ordering
             * comments by time requires converting them with whatever format the stored text
             * follows.
             */
            private String add_time;
            private String comment_time;
            private String sign_complete_time;
            private String complete_time;
            /**
             * A String rather than a boolean, so a check on it must compare text with equals;
             * using == on two equal strings can still be false.
             */
            private String is_virtual;
            private String praise;
            private String score;
            private String comment_avatar;
            /**
             * Null until setImages runs, and never part of the toString output.
             */
            private List<String> images;

            /**
             * Returns the stored list directly, so edits through it change this record.
             */
            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getComment_id() {
                return comment_id;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public String getComment_status() {
                return comment_status;
            }

            public void setComment_status(String comment_status) {
                this.comment_status = comment_status;
            }

            public String getProvider_id() {
                return provider_id;
            }

            public void setProvider_id(String provider_id) {
                this.provider_id = provider_id;
            }

            public String getCity_id() {
                return city_id;
            }

            public void setCity_id(String city_id) {
                this.city_id = city_id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getCommunity() {
                return community;
            }

            public void setCommunity(String community) {
                this.community = community;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getHousestyle() {
                return housestyle;
            }

            public void setHousestyle(String housestyle) {
                this.housestyle = housestyle;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getRank_design() {
                return rank_design;
            }

            public void setRank_design(String rank_design) {
                this.rank_design = rank_design;
            }

            public String getRank_cons() {
                return rank_cons;
            }

            public void setRank_cons(String rank_cons) {
                this.rank_cons = rank_cons;
            }

            public String getRank_service() {
                return rank_service;
            }

            public void setRank_service(String rank_service) {
                this.rank_service = rank_service;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getComment_time() {
                return comment_time;
            }

            public void setComment_time(String comment_time) {
                this.comment_time = comment_time;
            }

            public String getSign_complete_time() {
                return sign_complete_time;
            }

            public void setSign_complete_time(String sign_complete_time) {
                this.sign_complete_time = sign_complete_time;
            }

            public String getComplete_time() {
                return complete_time;
            }

            public void setComplete_time(String complete_time) {
                this.complete_time = complete_time;
            }

            public String getIs_virtual() {
                return is_virtual;
            }

            public void setIs_virtual(String is_virtual) {
                this.is_virtual = is_virtual;
            }

            public String getPraise() {
                return praise;
            }

            public void setPraise(String praise) {
                this.praise = praise;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getComment_avatar() {
                return comment_avatar;
            }

            public void setComment_avatar(String comment_avatar) {
                this.comment_avatar = comment_avatar;
            }
        }

        /**
         * Five strings describing one designer entry; work_time is text, so no duration arithmetic
         * is possible without parsing. toString prints all five in declaration order.
         */
        public static class DesignerdataEntity implements Serializable {
            @Override
            public String toString() {
                return "DesignerdataEntity{" +
                        "cover='" + cover + '\'' +
                        ", picture='" + picture + '\'' +
                        ", designer_name='" + designer_name + '\'' +
                        ", work_time='" + work_time + '\'' +
                        ", style='" + style + '\'' +
                        '}';
            }

            private String cover;
            private String picture;
            private String designer_name;
            private String work_time;
            private String style;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getDesigner_name() {
                return designer_name;
            }

            public void setDesigner_name(String designer_name) {
                this.designer_name = designer_name;
            }

            public String getWork_time() {
                return work_time;
            }

            public void setWork_time(String work_time) {
                this.work_time = work_time;
            }

            public String getStyle() {
                return style;
            }

            public void setStyle(String style) {
                this.style = style;
            }
        }
    }
}
