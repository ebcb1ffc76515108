/*
 * Checks which activity each tap on the home fragment starts, and with which extras, by reading
 * the next started intent from Robolectric's activity shadow. The taps cover the free,
 * special-price and hot course lists, the subject shortcuts and the search bar. Each test first
 * calls launch() from the base class, which waits for the start-up load, so the lists hold rows
 * built from HOME. The free-course test switches the connectivity shadow between wifi, mobile data
 * and no network, and flips a preference through SettingActivity in between, so its steps must
 * stay in that order.
 */
package com.valrira.MiddleAllSubStudy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import preference.PreferenceUtils;

public class ClickTest extends HomeTestBase {

    @Test
    public void freeCoursePlaysOnWifiAndOnMobileDataOnlyWhenAllowed() throws Exception {
        launch();
        network(ConnectivityManager.TYPE_WIFI);
        tapRow(fragment.rvFreeCourse, 0);
        Intent intent = started(VideoFullActivity.class);
        // The extras come from HOME's single frees entry: its pl_id p1, its id f1 as shareId, and
        // its title.
        assertEquals("p1", intent.getStringExtra("pl_id"));
        assertEquals("f1", intent.getStringExtra("shareId"));
        assertEquals("免费课", intent.getStringExtra("title"));

        network(ConnectivityManager.TYPE_MOBILE);
        tapRow(fragment.rvFreeCourse, 0);
        // On mobile data with the preference still off, the tap starts nothing and shows a dialog
        // instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前无wifi，是否允许用流量播放", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's listener runs from a message the dialog posts, so the looper is
        // idled before started() looks for the SettingActivity intent.
        shadowOf(Looper.getMainLooper()).idle();
        // The intent the button started is used to build a real SettingActivity. The first child
        // of its content view is taken to be the switch, and clicking it must store
        // CARD_NET_SWITCH as true.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started(SettingActivity.class))
                .setup().get();
        ((Switch) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0)).performClick();
        assertTrue(PreferenceUtils.getBoolean(activity, "CARD_NET_SWITCH"));
        // With the preference set, the same tap on mobile data now starts the video activity and
        // shows a toast. started() is called only to consume and check that intent.
        tapRow(fragment.rvFreeCourse, 0);
        started(VideoFullActivity.class);
        assertEquals("您正在使用流量观看", ShadowToast.getTextOfLatestToast());

        // network(-1) clears the active network, and the tap is then checked only for its toast.
        network(-1);
        tapRow(fragment.rvFreeCourse, 0);
        assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void specialPriceCourseOpensItsDetailAfterAnIndexedLoad() throws Exception {
        launch();
        // waitForRequests(2) counts the start-up call as the first, so it waits for this indexed
        // call's answer. That answer is HOME again and refills the special-price list.
        fragment.loadHomeData("2", "{}");
        waitForRequests(2);
        tapRow(fragment.rvSpecialPrice, 0);
        assertEquals("t1", started(VideoDetailActivity.class).getStringExtra("cid"));
    }

    @Test
    public void hotCourseOpensItsDetailAndTheMoreRowTheCourseCenter() throws Exception {
        launch();
        // Row 1 is HOME's second hot course, h2, whose sid 3 is passed as subject_id. Row 2 is the
        // extra row after the two hot courses.
        tapRow(fragment.rvExcellentCourse, 1);
        Intent intent = started(VideoDetailActivity.class);
        assertEquals("h2", intent.getStringExtra("cid"));
        assertEquals("3", intent.getStringExtra("subject_id"));
        tapRow(fragment.rvExcellentCourse, 2);
        started(CourseCenterActivity.class);
    }

    @Test
    public void subjectShortcutsOpenTheCourseCenterOnTheirSubject() throws Exception {
        launch();
        View[] shortcuts = {fragment.llChinese, fragment.llMath, fragment.llEnglish, fragment.llPhysics,
                fragment.llChemistry, fragment.llPackage};
        // Subject ids expected for each shortcut, paired by index with the array above.
        int[] subjects = {1, 2, 3, 4, 5, 8};
        for (int i = 0; i < shortcuts.length; i++) {
            shortcuts[i].performClick();
            assertEquals(subjects[i], started(CourseCenterActivity.class).getIntExtra("subject", 0));
        }
    }

    @Test
    public void searchBarOpensSearch() throws Exception {
        launch();
        fragment.rlSearchBar.performClick();
        started(SearchActivity.class);
    }

    /**
     * Pops the next intent the activity started and asserts that it targets the given class. If
     * the tap started nothing, the intent is null and getComponent() throws a NullPointerException
     * instead of an assertion failure.
     */
    Intent started(Class<?> activityClass) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A negative type sets no active network at all. Any other value installs a connected
     * NetworkInfo of that ConnectivityManager type as the active one.
     */
    void network(int type) {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }
}
