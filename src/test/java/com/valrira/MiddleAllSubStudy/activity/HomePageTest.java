package com.valrira.MiddleAllSubStudy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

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
            assertNotNull(view);
            assertTrue(view.isAttachedToWindow());
        }
        assertEquals(3, fragment.excellentCourseItems.size());
    }
}
