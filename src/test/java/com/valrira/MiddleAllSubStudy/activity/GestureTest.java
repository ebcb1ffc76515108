/*
 * Feeds hand-built touch sequences to the refresh layout and checks how the home fragment
 * responds. The cases are a pull at the top that refreshes, a drag up at the content's end that
 * loads more, the promo image sliding aside and back, and the search text colour and top bar
 * following the app bar. Loads are counted on the mock server, so every expected count includes
 * the start-up call.
 */
package com.valrira.MiddleAllSubStudy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;

public class GestureTest extends HomeTestBase {

    @Test
    public void pullingDownAtTheTopAndUpAtTheEndReload() throws Exception {
        launch();
        // A 200 px pull from the top hides the top bar while held. Released, it is expected to
        // pass the header's height, refresh and make the second request. Ending the refresh shows
        // the bar and scrolls back to 0.
        touch(fragment.crlRefresh, MotionEvent.ACTION_DOWN, 100, 100);
        touch(fragment.crlRefresh, MotionEvent.ACTION_MOVE, 100, 300);
        assertEquals(View.INVISIBLE, fragment.llTopBarWithSearch.getVisibility());
        touch(fragment.crlRefresh, MotionEvent.ACTION_UP, 100, 300);
        waitForRequests(2);
        assertEquals(View.VISIBLE, fragment.llTopBarWithSearch.getVisibility());
        assertEquals(0, fragment.crlRefresh.getScrollY());

        // A drag up while the content can still scroll loads nothing, so the count stays at 2.
        drag(fragment.crlRefresh, 300, 200);
        assertEquals(2, server.getRequestCount());
        // Child 1 of the refresh layout is its content, and that view's child 1 is taken to be the
        // scrolling part. Scrolling it far down reaches its end, so the same drag up now loads
        // more.
        View content = ((ViewGroup) fragment.crlRefresh.getChildAt(1)).getChildAt(1);
        content.scrollTo(0, 100000);
        drag(fragment.crlRefresh, 300, 200);
        waitForRequests(3);
    }

    @Test
    public void oneYuanPromoOpensItsPageAndSlidesAsideOnDragDown() throws Exception {
        launch();
        fragment.ivOneyuanBuy.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebDisActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("oneyuanbuy", intent.getStringExtra("extraData"));
        assertTrue(intent.getStringExtra("jump_url").contains("oneYuanBuyDetail"));

        View promo = fragment.ivOneyuanBuy;
        // After a drag down and a second of animation, the promo's centre sits on the screen's
        // right edge. For example, with a 1080 px screen, left 900 and width 120, the translation
        // is 1080 - 900 - 60 = 120.
        drag(fragment.crlRefresh, 100, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth - promo.getLeft() - promo.getWidth() / 2, promo.getTranslationX(), 0.5f);
        // The drag up brings the promo back to translation 0.
        drag(fragment.crlRefresh, 300, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, promo.getTranslationX(), 0f);
    }

    @Test
    public void searchTextDarkensAsTheAppBarCollapsesAndTheBarComesBack() throws Exception {
        launch();
        // Only the low (blue) byte is compared after this, taking the colour to stay grey. It must
        // fall below 0x99 as the app bar collapses partway, and fall further on the second drag.
        assertEquals(0xFF999999, fragment.tvSearch.getCurrentTextColor());
        drag(fragment.crlRefresh, 190, 120);
        int grey = fragment.tvSearch.getCurrentTextColor() & 0xFF;
        assertTrue(grey > 0 && grey < 0x99);
        drag(fragment.crlRefresh, 140, 100);
        assertTrue((fragment.tvSearch.getCurrentTextColor() & 0xFF) < grey);

        // With the top bar hidden by hand, a drag down shows it again and leaves the app bar away
        // from its start position.
        fragment.hideTopBar();
        drag(fragment.crlRefresh, 140, 100);
        assertEquals(View.VISIBLE, fragment.llTopBarWithSearch.getVisibility());
        assertNotEquals(0, fragment.appBarLayout.getTop());
    }
}
