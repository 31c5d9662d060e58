package com.dalsalin.jacket.photo.suit.editor.Activity;

import android.os.Bundle;

import app.editor.listeners.BaseActivity;
import app.editor.listeners.SettingsClickListener;

import com.dalsalin.jacket.photo.suit.editor.R;

/**
 * Settings: back, language, how to use, privacy policy, rate and share, each handled by
 * SettingsClickListener with its mode.
 */
public class SettingActivity extends BaseActivity {
    /** Read by SettingsClickListener before each action; the value is not used. */
    public static int defaultIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_setting);
        findViewById(R.id.home_setting_back).setOnClickListener(new SettingsClickListener(this, 0));
        findViewById(R.id.home_setting_language).setOnClickListener(new SettingsClickListener(this, 1));
        findViewById(R.id.home_setting_how_to_use).setOnClickListener(new SettingsClickListener(this, 2));
        findViewById(R.id.home_setting_privacy).setOnClickListener(new SettingsClickListener(this, 3));
        findViewById(R.id.home_setting_rate).setOnClickListener(new SettingsClickListener(this, 4));
        findViewById(R.id.home_setting_share).setOnClickListener(new SettingsClickListener(this, 5));
    }
}
