package com.bigkoo.convenientbanner;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the banner library's page holders (not served by any registry): a creator makes a
 * new holder for each page, and the holder makes the page's view and fills it with its item.
 */
public class bg {

    public interface a_2 {
        Object a();
    }

    public interface b_2<T> {
        View a(Context context);

        void a(Context context, int position, T data);
    }
}
