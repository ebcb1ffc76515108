package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ConvenientBanner library (not served by any registry), written from the home
 * page's calls: pages of a ViewPager, one per item, with indicator dots, turning at a period.
 */
public class ConvenientBanner extends FrameLayout {
    private ViewPager viewPager;
    private LinearLayout dots;
    private List<View> pages = new ArrayList<View>();
    private int[] dotIds;
    private boolean canLoop = true;
    private boolean turning;
    private long period;
    private bh.b_2 onItemClickListener;

    private Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int next = viewPager.getCurrentItem() + 1;
            if (next < pages.size() || canLoop && !pages.isEmpty()) {
                viewPager.setCurrentItem(next % pages.size());
            }
            postDelayed(turnTask, period);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // In this stub the pager holds exactly one page per item, so a swipe stops at the
                // first and last page and only the timer wraps round to the first. The library,
                // with looping on, also lets a swipe carry on from the last page to the first.
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots();
            }
        });
        addView(viewPager);
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    // One page per item, each made by a new holder from the creator.
    public ConvenientBanner a(bg.a_2 holderCreator, List data) {
        for (int i = 0; i < data.size(); i++) {
            bg.b_2 holder = (bg.b_2) holderCreator.a();
            View page = holder.a(getContext());
            holder.a(getContext(), i, data.get(i));
            final int position = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.a(position);
                    }
                }
            });
            pages.add(page);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        showDots();
        return this;
    }

    public void a() {
        pages.clear();
        viewPager.getAdapter().notifyDataSetChanged();
        showDots();
    }

    // The indicator dots: {unselected, selected}.
    public ConvenientBanner a(int[] pageIndicatorIds) {
        dotIds = pageIndicatorIds;
        showDots();
        return this;
    }

    public ConvenientBanner a(b_2 align) {
        ((LayoutParams) dots.getLayoutParams()).gravity = Gravity.BOTTOM | align.gravity;
        dots.requestLayout();
        return this;
    }

    // Whether the dots show.
    public ConvenientBanner a(boolean visible) {
        dots.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    // Turns to the next page every period milliseconds.
    public ConvenientBanner a(long period) {
        this.period = period;
        removeCallbacks(turnTask);
        turning = true;
        postDelayed(turnTask, period);
        return this;
    }

    public boolean b() {
        return turning;
    }

    public void c() {
        turning = false;
        removeCallbacks(turnTask);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public ConvenientBanner a(bh.b_2 onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    private void showDots() {
        dots.removeAllViews();
        for (int i = 0; dotIds != null && i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(6, 6, 6, 6);
            dot.setImageResource(dotIds[i == viewPager.getCurrentItem() ? 1 : 0]);
            dots.addView(dot);
        }
    }

    public enum b_2 {
        CENTER_HORIZONTAL(Gravity.CENTER_HORIZONTAL);

        final int gravity;

        b_2(int gravity) {
            this.gravity = gravity;
        }
    }
}
