/*
 * Reuses the free adapter's list, updates and holders, but binds title, price and pic_url, and
 * shows yprice struck through in the info line.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.app.Activity;
import android.graphics.Paint;

import com.valrira.MiddleAllSubStudy.bean.CourseBean;

import java.util.List;

/**
 * The special-price course list of the home page: the free list's cards with title and prices.
 */
public class RecycleSaleCourseAdapter extends RecycleFreeCourseAdapter {

    public RecycleSaleCourseAdapter(Activity activity, List<CourseBean> courses) {
        super(activity, courses);
    }

    @Override
    public void onBindViewHolder(CourseHolder holder, int position) {
        CourseBean course = courses.get(position);
        imageLoader.loadImage(course.getPic_url(), holder.ivPic);
        holder.tvTitle.setText(course.getTitle());
        holder.tvPrice.setText("¥" + course.getPrice());
        holder.tvInfo.setText("¥" + course.getYprice());
        // The flag is OR-ed in, which keeps the view's other paint flags. Every row of this
        // adapter sets it, so recycled holders always carry it.
        holder.tvInfo.setPaintFlags(holder.tvInfo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
