package com.valrira.MiddleAllSubStudy.bean;

/**
 * One row of the hot course list.
 */
public class MyExcellentCourseBean {
    private String id;
    private String sid;
    private String title;
    private String price;
    private String yprice;
    private String imgUrl;
    private String buyCount;
    private String test;
    private String video;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getSid() { return sid; }

    public void setSid(String sid) { this.sid = sid; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getPrice() { return price; }

    public void setPrice(String price) { this.price = price; }

    public String getYprice() { return yprice; }

    public void setYprice(String yprice) { this.yprice = yprice; }

    public String getImgUrl() { return imgUrl; }

    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }

    public String getBuyCount() { return buyCount; }

    public void setBuyCount(String buyCount) { this.buyCount = buyCount; }

    public String getTest() { return test; }

    public void setTest(String test) { this.test = test; }

    public String getVideo() { return video; }

    public void setVideo(String video) { this.video = video; }
}
