/*
 * Gson fills this bean from the home answer's data. Field names must equal the JSON keys, so
 * renaming a field stops it from being filled. A list or the chapter object stays null when its
 * key is absent. HotsEntity extends TemaisEntity, adding sid, buyers, q_num and total_videos to
 * the id, title, prices and picture.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

/**
 * The home page payload of the course API.
 */
public class MobileHomeBean {
    private List<AdsEntity> ads;
    private List<FreesEntity> frees;
    private List<TemaisEntity> temais;
    private List<HotsEntity> hots;
    /**
     * Declared with no fields, so Gson skips whatever this object holds and only records that the
     * object was present.
     */
    private Bookable_chapterEntity bookable_chapter;

    public List<AdsEntity> getAds() { return ads; }

    public List<FreesEntity> getFrees() { return frees; }

    public List<TemaisEntity> getTemais() { return temais; }

    public List<HotsEntity> getHots() { return hots; }

    public Bookable_chapterEntity getBookable_chapter() { return bookable_chapter; }

    public static class AdsEntity {
        private String id;
        private String title;
        private String type;
        private String img;
        private String linkurl;

        public String getId() { return id; }

        public String getTitle() { return title; }

        public String getType() { return type; }

        public String getImg() { return img; }

        public String getLinkurl() { return linkurl; }
    }

    public static class FreesEntity {
        private String id;
        private String pl_id;
        private String title;
        private String img;
        private String islearning;
        private String favourable;

        public String getId() { return id; }

        public String getPl_id() { return pl_id; }

        public String getTitle() { return title; }

        public String getImg() { return img; }

        public String getIslearning() { return islearning; }

        public String getFavourable() { return favourable; }
    }

    public static class TemaisEntity {
        private String id;
        private String title;
        private String price;
        private String yprice;
        private String pic_url;

        public String getId() { return id; }

        public String getTitle() { return title; }

        public String getPrice() { return price; }

        public String getYprice() { return yprice; }

        public String getPic_url() { return pic_url; }
    }

    /**
     * Inherits the five TemaisEntity fields, which Gson fills from the same keys of each hot
     * entry.
     */
    public static class HotsEntity extends TemaisEntity {
        private String sid;
        /**
         * The only int field: a missing key leaves it at 0, while the other counts, being strings,
         * stay null.
         */
        private int buyers;
        private String q_num;
        private String total_videos;

        public String getSid() { return sid; }

        public int getBuyers() { return buyers; }

        public String getQ_num() { return q_num; }

        public String getTotal_videos() { return total_videos; }
    }

    public static class Bookable_chapterEntity {
    }
}
