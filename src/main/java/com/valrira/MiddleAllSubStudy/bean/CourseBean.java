/*
 * Plain bean of string fields, with a getter and setter for each. The free adapter reads img,
 * islearning and favourable; the sale adapter reads title, price, yprice and pic_url.
 * MyExcellentCourseBean extends it.
 */
package com.valrira.MiddleAllSubStudy.bean;

/**
 * One course card of the free or special-price list.
 */
public class CourseBean {
    private String id;
    private String title;
    /**
     * Prices are text and are shown exactly as given after a ¥ sign, with no number formatting.
     */
    private String price;
    private String yprice;
    private String pic_url;
    private String img;
    private String islearning;
    private String favourable;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getPrice() { return price; }

    public void setPrice(String price) { this.price = price; }

    public String getYprice() { return yprice; }

    public void setYprice(String yprice) { this.yprice = yprice; }

    public String getPic_url() { return pic_url; }

    public void setPic_url(String pic_url) { this.pic_url = pic_url; }

    public String getImg() { return img; }

    public void setImg(String img) { this.img = img; }

    public String getIslearning() { return islearning; }

    public void setIslearning(String islearning) { this.islearning = islearning; }

    public String getFavourable() { return favourable; }

    public void setFavourable(String favourable) { this.favourable = favourable; }
}
