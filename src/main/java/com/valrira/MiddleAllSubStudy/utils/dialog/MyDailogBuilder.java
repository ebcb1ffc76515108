/*
 * Wraps an AlertDialog.Builder. Title, message, cancelable and buttons go straight to the builder,
 * while the custom view and the width are kept until create() and show(). Calls must come in this
 * order: configure, create, then show. show uses the dialog that create sets, and builder settings
 * made after create do not reach it.
 */
package com.valrira.MiddleAllSubStudy.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.valrira.MiddleAllSubStudy.utils.ScreenUtils;

/**
 * Builds the app's dialogs on android.app.AlertDialog: a title and message with buttons, or a
 * custom view, optionally a fraction of the screen wide.
 */
public class MyDailogBuilder {
    private Context context;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private View view;
    private boolean noSpacing;
    /**
     * Zero by default, which leaves the dialog at its own width.
     */
    private float width;

    public MyDailogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public MyDailogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public MyDailogBuilder setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public MyDailogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    /**
     * @param noSpacing true lays the view out with no spacing around it
     */
    public MyDailogBuilder setView(View view, boolean noSpacing) {
        this.view = view;
        this.noSpacing = noSpacing;
        return this;
    }

    /**
     * @param width the dialog's width as a fraction of the screen's
     */
    public MyDailogBuilder setWidth(float width) {
        this.width = width;
        return this;
    }

    public MyDailogBuilder setNegativeButton() {
        // With a null listener the button still closes the dialog.
        builder.setNegativeButton("取消", null);
        return this;
    }

    public MyDailogBuilder setPositiveButton(String text, final OnButtonClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // Passes on the dialog made by create(), not the DialogInterface argument.
                listener.onClick(dialog);
            }
        });
        return this;
    }

    public MyDailogBuilder create() {
        dialog = builder.create();
        if (view != null && noSpacing) {
            // The four zeros are the spacing on the left, top, right and bottom of the view.
            dialog.setView(view, 0, 0, 0, 0);
        } else if (view != null) {
            dialog.setView(view);
        }
        return this;
    }

    public AlertDialog show() {
        dialog.show();
        // Applied after show(). For example, 0.8 on a 1080-pixel-wide screen gives 864 pixels, and
        // the height wraps the content.
        if (width > 0) {
            dialog.getWindow().setLayout((int) (ScreenUtils.getScreenWidth(context) * width),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    public interface OnButtonClickListener {
        void onClick(AlertDialog dialog);
    }
}
