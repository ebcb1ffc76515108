package com.canyinghao.canrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the CanRefreshLayout library (not served by any registry), written from the home
 * page's calls. Its first child is the header, laid out above the second, the content. A drag
 * down while the content is at its top pulls the header in; let go past the header's height, it
 * refreshes. A drag up while the content is at its end loads more.
 */
public class CanRefreshLayout extends FrameLayout {
    private b_2 onRefreshListener;
    private c_2 onStartUpListener;
    private e_2 onScrollListener;
    private int touchSlop;
    private float downY;
    private boolean dragging;
    private boolean pulling;
    private boolean started;

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(b_2 onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnStartUpListener(c_2 onStartUpListener) {
        this.onStartUpListener = onStartUpListener;
    }

    public void setOnScrollListener(e_2 onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setRefreshBackgroundColor(int color) {
        getChildAt(0).setBackgroundColor(color);
    }

    /**
     * Ends the refresh: puts the header away and shows the top bar again.
     */
    public void a() {
        scrollTo(0, 0);
        onScrollListener.showTopBar();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!started) {
            started = true;
            post(new Runnable() {
                @Override
                public void run() {
                    onStartUpListener.onAutoRefresh(true);
                }
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View header = getChildAt(0);
        header.layout(0, -header.getMeasuredHeight(), right - left, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View header = getChildAt(0);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                pulling = false;
                // Taken whether or not a child takes it, so that the whole drag comes here.
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                    if (dy > 0) {
                        onScrollListener.onSlideDown();
                        pulling = !canScroll(getChildAt(1), -1);
                        if (pulling) {
                            onScrollListener.hideTopBar();
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                    } else {
                        onScrollListener.onSlideUp();
                        if (!canScroll(getChildAt(1), 1)) {
                            onRefreshListener.onLoadMore();
                        }
                    }
                }
                if (pulling) {
                    scrollTo(0, -(int) Math.max(0, dy));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (dy >= header.getHeight()) {
                        scrollTo(0, -header.getHeight());
                        onRefreshListener.onRefresh();
                    } else {
                        a();
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Whether the container or one inside it can still scroll that way (negative: up); an app
     * bar pushed above its parent's top counts as scrolled.
     */
    private static boolean canScroll(View view, int direction) {
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) view;
        boolean scrolls = group.canScrollVertically(direction) || direction < 0 && group.getTop() < 0;
        for (int i = 0; i < group.getChildCount() && !scrolls; i++) {
            scrolls = canScroll(group.getChildAt(i), direction);
        }
        return scrolls;
    }

    public interface b_2 {
        void onRefresh();

        void onLoadMore();
    }

    public interface c_2 {
        void onAutoRefresh(boolean refresh);
    }

    public interface e_2 {
        void onSlideUp();

        void onSlideDown();

        void hideTopBar();

        void showTopBar();
    }
}
