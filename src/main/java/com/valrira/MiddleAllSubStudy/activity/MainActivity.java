/*
 * Launcher activity that puts the home fragment in the content area. As the fragment's
 * HomeActionListener, it opens the course centre when asked.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher: shows the home page.
 */
public class MainActivity extends AppCompatActivity implements SuperChieseHomeFragment.HomeActionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // replacing it again would discard the restored one's state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SuperChieseHomeFragment()).commit();
        }
    }

    @Override
    public void onOpenCourseCenter() {
        startActivity(new Intent(this, CourseCenterActivity.class));
    }
}
