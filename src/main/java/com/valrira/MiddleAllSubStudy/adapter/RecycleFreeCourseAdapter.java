/*
 * Adapter that shows CourseBean cards in CourseHolder rows: the picture from img, the islearning
 * count in the title slot, a fixed free price and the favourable count.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.valrira.MiddleAllSubStudy.bean.CourseBean;
import com.valrira.MiddleAllSubStudy.utils.ImageLoader;

import java.util.List;

/**
 * The free course list of the home page.
 */
public class RecycleFreeCourseAdapter extends RecyclerView.Adapter<CourseHolder> {
    /**
     * Package-visible, so the sale adapter subclass binds from the same list and loader.
     */
    List<CourseBean> courses;
    ImageLoader imageLoader = new ImageLoader();

    public RecycleFreeCourseAdapter(Activity activity, List<CourseBean> courses) {
        this.courses = courses;
    }

    /**
     * Replaces the list and redraws every row, which then reads from the new list.
     */
    public void updateData(List<CourseBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    @Override
    public CourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseHolder(parent);
    }

    @Override
    public void onBindViewHolder(CourseHolder holder, int position) {
        CourseBean course = courses.get(position);
        imageLoader.loadImage(course.getImg(), holder.ivPic);
        holder.tvTitle.setText(course.getIslearning() + "人在学");
        holder.tvPrice.setText("免费");
        holder.tvInfo.setText(course.getFavourable() + "人点赞");
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }
}
