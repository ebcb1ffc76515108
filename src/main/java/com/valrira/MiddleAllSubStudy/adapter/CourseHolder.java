package com.valrira.MiddleAllSubStudy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;

/**
 * A course card of the home page's lists: picture, title, price and a line of details.
 */
public class CourseHolder extends RecyclerView.ViewHolder {
    ImageView ivPic;
    TextView tvTitle;
    TextView tvPrice;
    TextView tvInfo;

    CourseHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course, parent, false));
        ivPic = itemView.findViewById(R.id.iv_pic);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvPrice = itemView.findViewById(R.id.tv_price);
        tvInfo = itemView.findViewById(R.id.tv_info);
    }
}
