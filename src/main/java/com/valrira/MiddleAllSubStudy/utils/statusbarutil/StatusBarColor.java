/*
 * Paints the window's status bar in the theme colour; Window.setStatusBarColor exists only from
 * API 21.
 */
package com.valrira.MiddleAllSubStudy.utils.statusbarutil;

import android.support.v4.content.ContextCompat;
import android.view.Window;

import com.valrira.MiddleAllSubStudy.R;

public class StatusBarColor {

    public static void setStatusBar(Window window) {
        window.setStatusBarColor(ContextCompat.getColor(window.getContext(), R.color.theme_color));
    }
}
