/*
 * Adapter for the hot course list. Every row but the last is a course card bound from its bean,
 * and the last row is a centred text view. A click goes to the listener's onMoreClick for the last
 * row and to onItemClick otherwise, using the holder's current position. updateData swaps the
 * whole list and redraws every row.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.bean.MyExcellentCourseBean;
import com.valrira.MiddleAllSubStudy.utils.ImageLoader;

import java.util.List;

/**
 * The hot course list of the home page; its last, empty bean is the "more" row.
 */
public class HomeExcellentCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of the last row; course cards use type 0.
     */
    private static final int TYPE_MORE = 1;
    private Activity activity;
    private List<MyExcellentCourseBean> courses;
    /**
     * One loader per adapter, but its download threads are shared by all loaders.
     */
    private ImageLoader imageLoader = new ImageLoader();
    private OnItemClickListener onItemClickListener;

    public HomeExcellentCourseAdapter(Activity activity, List<MyExcellentCourseBean> courses) {
        this.activity = activity;
        this.courses = courses;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up at the next redraw.
     */
    public void updateData(List<MyExcellentCourseBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 beans, position 4 is the more row. With one bean, that bean is the more row, and
        // an empty list has none.
        return position == courses.size() - 1 ? TYPE_MORE : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            TextView tvMore = new TextView(activity);
            tvMore.setText("查看更多课程 >");
            tvMore.setGravity(Gravity.CENTER);
            tvMore.setPadding(0, 30, 0, 30);
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(tvMore) {
            };
        }
        return new CourseHolder(parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bind, which may be
                // stale after inserts or removals.
                int clicked = holder.getAdapterPosition();
                if (getItemViewType(clicked) == TYPE_MORE) {
                    onItemClickListener.onMoreClick(v, clicked);
                } else {
                    onItemClickListener.onItemClick(v, clicked);
                }
            }
        });
        // Only course cards bind data; the more row's text is fixed when the row is created.
        if (holder instanceof CourseHolder) {
            CourseHolder courseHolder = (CourseHolder) holder;
            MyExcellentCourseBean course = courses.get(position);
            imageLoader.loadImage(course.getImgUrl(), courseHolder.ivPic);
            courseHolder.tvTitle.setText(course.getTitle());
            courseHolder.tvPrice.setText("¥" + course.getPrice() + "  原价¥" + course.getYprice());
            courseHolder.tvInfo.setText(course.getBuyCount() + "人购买  " + course.getTest() + "道题  "
                    + course.getVideo() + "个视频");
        }
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);

        void onMoreClick(View itemView, int position);
    }
}
