/*
 * Checks what the home fragment shows after start-up: that its bound views are attached, that the
 * start-up call fills the banner and the three lists from HOME, and that the loading dialog then
 * closes. It also covers the responses to an error code, an HTTP error, a dead server, an answer
 * with no ads, and the path an indexed load requests. Tests change answer or status before the
 * call they affect, since the base class's dispatcher reads both on every request.
 */
package com.valrira.MiddleAllSubStudy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HomePageTest extends HomeTestBase {

    @Test
    public void startShowsTheHomePageWithEveryBoundView() throws Exception {
        launch();
        assertTrue(fragment.isVisible());
        for (View view : new View[]{fragment.banner, fragment.rvFreeCourse, fragment.rvSpecialPrice,
                fragment.rvExcellentCourse, fragment.llTopBarWithSearch, fragment.ivOneyuanBuy,
                fragment.crlRefreshHeader, fragment.crlRefresh, fragment.rlSearchBar, fragment.tvSearch,
                fragment.ivServise, fragment.appBarLayout, fragment.llMath, fragment.llChinese,
                fragment.llEnglish, fragment.llChemistry, fragment.llPhysics, fragment.llPackage}) {
            assertTrue(view.isAttachedToWindow());
        }
    }

    @Test
    public void startUpLoadFillsTheBannerAndListsThenClosesTheLoadingDialog() throws Exception {
        launch();
        // takeRequest returns the first recorded request, the start-up call. The test never sets
        // subject_id 499, so that value comes from the app.
        assertEquals("/mobile/home?subject_id=499", server.takeRequest().getPath());
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("正在加载中...", shadowOf(loading).getMessage());
        // The loading dialog was shown for the load and must be dismissed once the answer is
        // handled.
        assertFalse(loading.isShowing());
        // Six pages, one per entry of HOME's ads array; the banner's first child is its pager.
        assertEquals(6, ((ViewPager) fragment.banner.getChildAt(0)).getAdapter().getCount());
        // The free row's tv_title shows the islearning count 5 from HOME.
        assertEquals("5人在学", rowText(fragment.rvFreeCourse.getChildAt(0)));
        assertEquals("特价课", rowText(fragment.rvSpecialPrice.getChildAt(0)));
        // Three rows: the two hot courses and a trailing row holding the more-courses text.
        assertEquals(3, fragment.rvExcellentCourse.getChildCount());
        assertEquals("热课二", rowText(fragment.rvExcellentCourse.getChildAt(1)));
        assertEquals("查看更多课程 >", ((TextView) fragment.rvExcellentCourse.getChildAt(2)).getText());
    }

    @Test
    public void failedAnswersToastTheirMessage() throws Exception {
        // A non-zero code arrives with HTTP 200; its msg is toasted and the loading dialog still
        // closes.
        answer = "{\"code\":1,\"msg\":\"请选择科目\"}";
        launch();
        assertEquals("请选择科目", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // status applies from the next request on, so the second call, made by onRefresh, is
        // answered with 500.
        status = 500;
        fragment.onRefresh();
        waitForRequests(2);
        assertEquals("请求失败(500)", ShadowToast.getTextOfLatestToast());
        // With the server shut down, the third call never reaches it, so the request count cannot
        // be waited on. The test polls for the toast instead.
        server.shutdown();
        fragment.onRefresh();
        waitUntil(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "网络连接失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void anAnswerWithoutAdsToastsEmptiesTheBannerAndStillFillsTheLists() throws Exception {
        launch();
        // The lazy match stops at the first "],", which is the end of the ads array. It removes
        // the array and its comma, leaving valid JSON with frees, temais and hots.
        answer = HOME.replaceFirst("\"ads\":\\[.*?\\],", "");
        fragment.onRefresh();
        waitForRequests(2);
        assertEquals("出现异常，请重试！", ShadowToast.getTextOfLatestToast());
        // The tap in the middle of the empty banner has no assertion of its own; it only has to
        // run without error.
        tap(fragment.banner, fragment.banner.getWidth() / 2, fragment.banner.getHeight() / 2);
        // The lists are checked through their adapters. The hot list's count of 3 shows that the
        // adapter counts the trailing row.
        assertEquals(1, fragment.rvFreeCourse.getAdapter().getItemCount());
        assertEquals(3, fragment.rvExcellentCourse.getAdapter().getItemCount());
    }

    @Test
    public void indexedLoadSendsIndexAndJsonAndFillsTheLists() throws Exception {
        launch();
        // Discards the start-up request so that the next takeRequest returns the indexed one.
        server.takeRequest();
        answer = HOME.replace("热课一", "数学热课");
        fragment.loadHomeData("2", "{\"grade\":7}");
        waitForRequests(2);
        // The index and the JSON travel as query parameters, with the JSON URL-encoded:
        // {"grade":7} becomes %7B%22grade%22%3A7%7D.
        assertEquals("/mobile/home/index?index=2&json=%7B%22grade%22%3A7%7D", server.takeRequest().getPath());
        assertEquals("数学热课", rowText(fragment.rvExcellentCourse.getChildAt(0)));
    }

    /**
     * A row without a tv_title view gives null here, and getText then throws a
     * NullPointerException.
     */
    static String rowText(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }
}
