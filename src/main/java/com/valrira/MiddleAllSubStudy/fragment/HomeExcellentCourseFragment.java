package com.valrira.MiddleAllSubStudy.fragment;

import android.support.v4.app.Fragment;

/**
 * A page of the hot course list; the home page only creates it.
 */
public class HomeExcellentCourseFragment extends Fragment {
}
