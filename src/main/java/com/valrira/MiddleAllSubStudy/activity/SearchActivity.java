package com.valrira.MiddleAllSubStudy.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen that the home page opens; its extras say what it shows.
 */
public class SearchActivity extends AppCompatActivity {
}
