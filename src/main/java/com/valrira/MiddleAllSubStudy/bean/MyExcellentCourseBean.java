package com.valrira.MiddleAllSubStudy.bean;

/**
 * One row of the hot course list: a course with its subject, picture, buyers, tests and videos.
 */
public class MyExcellentCourseBean extends CourseBean {
    private String sid;
    private String imgUrl;
    private String buyCount;
    private String test;
    private String video;

    public String getSid() { return sid; }

    public void setSid(String sid) { this.sid = sid; }

    public String getImgUrl() { return imgUrl; }

    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }

    public String getBuyCount() { return buyCount; }

    public void setBuyCount(String buyCount) { this.buyCount = buyCount; }

    public String getTest() { return test; }

    public void setTest(String test) { this.test = test; }

    public String getVideo() { return video; }

    public void setVideo(String video) { this.video = video; }
}
