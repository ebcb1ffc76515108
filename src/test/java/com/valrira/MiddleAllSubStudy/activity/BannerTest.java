/*
 * Robolectric tests of the home fragment's ad banner. They check the timed page turns, run on the
 * main looper's simulated clock, and the activity and extra that a tap on each page starts.
 */
package com.valrira.MiddleAllSubStudy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.time.Duration;

import org.junit.Test;

public class BannerTest extends HomeTestBase {

    @Test
    public void bannerTurnsEveryThreeSecondsUnlessHiddenAndNotWithOneAd() throws Exception {
        launch();
        ViewPager pager = (ViewPager) fragment.banner.getChildAt(0);
        // Three simulated seconds move the banner from page 0 to page 1.
        turnFor(3);
        assertEquals(1, pager.getCurrentItem());
        // While the fragment is hidden, the banner stays on page 1 for six seconds; once shown
        // again, it turns within three.
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        turnFor(6);
        assertEquals(1, pager.getCurrentItem());
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        turnFor(3);
        assertEquals(2, pager.getCurrentItem());

        // Cuts the answer from the ad with id 12 to the end of its list, leaving one ad.
        answer = HOME.replaceFirst(",\\{\"id\":\"12\".*?\\}\\]", "]");
        fragment.onRefresh();
        waitForRequests(2);
        assertEquals(1, pager.getAdapter().getCount());
        // With a single ad, the banner's second child is hidden and the pager never turns.
        assertEquals(View.GONE, fragment.banner.getChildAt(1).getVisibility());
        turnFor(6);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void tappingAPageOpensWhatItsAdTypeNames() throws Exception {
        launch();
        ViewPager pager = (ViewPager) fragment.banner.getChildAt(0);
        // One row per page, in order: the activity class suffix, the extra key and the expected
        // value; null means the extra is absent.
        String[][] expected = {{"VideoDetailActivity", "cid", "11"}, {"WebDisActivity", "jump_type", "sid=31"},
                {"SettingActivity", "cid", null}, {"PackageDetailActivity", "sid", "41"},
                {"VideoDetailActivity", "cid", "51"}, {"PackageDetailActivity", "sid", "16"}};
        for (int i = 0; i < expected.length; i++) {
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            tap(fragment.banner, fragment.banner.getWidth() / 2, fragment.banner.getHeight() / 2);
            // Each call takes the next started intent, so each tap must start an activity.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertTrue(intent.getComponent().getClassName().endsWith(expected[i][0]));
            assertEquals(expected[i][2], intent.getStringExtra(expected[i][1]));
        }
    }

    void turnFor(int seconds) {
        // Runs the main-looper tasks due within the given time, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
