package com.valrira.MiddleAllSubStudy.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space between a list's items: topBottom above and below each, leftRight after each but the
 * one at position skip (-1: none skipped).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int topBottom;
    private int leftRight;
    private int skip;

    public SpaceItemDecoration(Context context, int topBottom, int leftRight, int skip) {
        this.topBottom = topBottom;
        this.leftRight = leftRight;
        this.skip = skip;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int right = parent.getChildAdapterPosition(view) == skip ? 0 : leftRight;
        outRect.set(0, topBottom, right, topBottom);
    }
}
