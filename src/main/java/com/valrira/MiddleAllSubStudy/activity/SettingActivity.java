/*
 * Settings screen built in code: a single switch that mirrors the CARD_NET_SWITCH preference and
 * writes it back on each toggle.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.Switch;

import preference.PreferenceUtils;

/**
 * Settings: whether courses may play on mobile data (CARD_NET_SWITCH).
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Switch netSwitch = new Switch(this);
        netSwitch.setText("允许使用流量播放视频");
        netSwitch.setPadding(40, 40, 40, 40);
        // The switch is off until first set, because getBoolean defaults to false. It is set
        // before the listener is added, so this initial state is not written back.
        netSwitch.setChecked(PreferenceUtils.getBoolean(this, "CARD_NET_SWITCH"));
        netSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtils.putBoolean(SettingActivity.this, "CARD_NET_SWITCH", isChecked);
            }
        });
        setContentView(netSwitch);
    }
}
