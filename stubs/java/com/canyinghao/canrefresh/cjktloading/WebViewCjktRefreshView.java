package com.canyinghao.canrefresh.cjktloading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the refresh library's loading header (not served by any registry): a plain area
 * that CanRefreshLayout shows above its content while the page is pulled down or refreshing.
 */
public class WebViewCjktRefreshView extends FrameLayout {

    public WebViewCjktRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
