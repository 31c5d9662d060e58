/*
 * Splash screen that applies the saved language to the resources, installs a platform-appropriate
 * splash screen, and then routes the user onward. When the device reports a network, it shows a
 * placeholder and starts a connection check whose callback is left to drive navigation; otherwise
 * it navigates at once. navigateNext picks the Language, Intro or Main screen from two saved
 * preferences and guards itself so only the first call navigates.
 */
package com.dalsalin.jacket.photo.suit.editor.NewAds;

import splash.SplashScreenV31;

import compat.SplashScreenCompat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.editor.listeners.CallbackAdapter;
import app.editor.listeners.ModeCountDownTimer;

import com.facebook.appevents.AppUtils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.dalsalin.jacket.photo.suit.editor.Activity.IntroActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.LanguageActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;
import com.dalsalin.jacket.photo.suit.editor.R;

import app.editor.listeners.BaseActivity;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.ConnectionSpeedTask;

public class SplashActivity extends BaseActivity {

    public ModeCountDownTimer adLoader;
    public static final int DEFAULT_VALUE = 0;
    public final AtomicBoolean flag = new AtomicBoolean(false);
    public LinearLayout loadingView;
    public FrameLayout adContainer;

    public boolean navigationStarted = false;
    public Boolean introShown = false;
    public Boolean languageSelected = false;
    public SharedPreferences prefs;
    public AppOpenAd appOpenAd;

    /**
     * Empty override: the back button does nothing while the splash is showing.
     */
    @Override
    public final void onBackPressed() {

    }

    @Override
    public final void onCreate(Bundle bundle) {

        prefs = getSharedPreferences("language_change", MODE_PRIVATE);
        // The language code and both flags come from the language_change preferences; the locale
        // is applied before setContentView so the layout inflates in that language and layout
        // direction.
        String languageCode = prefs.getString("Smarty Men Jacket Photo Editor", "");
        languageSelected = prefs.getBoolean("checkkk", false);
        introShown = prefs.getBoolean("IntroShown", false);
        Locale locale = new Locale(languageCode);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLayoutDirection(locale);
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);

        (Build.VERSION.SDK_INT >= 31 ? new SplashScreenV31(this) : new SplashScreenCompat((Object) this, 10)).install();

        // Runs after the locale and splash-screen setup above.
        super.onCreate(bundle);
        setContentView(R.layout.activity_loading);
        adContainer = findViewById(R.id.adContainer);
        loadingView = findViewById(R.id.loadingView);
        navigationStarted = false;

        adLoader = new ModeCountDownTimer(SplashActivity.this);
        // When AppUtils.isNetworkAvailable(this) is true, this branch does not navigate itself. It
        // starts the connection check and leaves navigation to its callback. Otherwise navigation
        // happens immediately.
        if (AppUtils.isNetworkAvailable(this)) {
            // With a language already chosen, only the loading view is hidden; otherwise a shimmer
            // layout replaces whatever adContainer held.
            if (languageSelected) {
                loadingView.setVisibility(View.GONE);
            } else {
                ShimmerFrameLayout container = (ShimmerFrameLayout) LayoutInflater.from(SplashActivity.this).inflate(R.layout.nativeadslayout_medium, adContainer, false);
                adContainer.removeAllViews();
                adContainer.addView(container);
            }

            new ConnectionSpeedTask(new CallbackAdapter((Object) SplashActivity.this)).execute("https://www.google.co.in/");


        }else {
            // Offline: hide the loading view and navigate without waiting.
            loadingView.setVisibility(View.GONE);
            navigateNext();
        }
    }


    // Method to manage next navigation

    public final void navigateNext() {
        // The guard is set after the chosen activity starts, so repeated calls do nothing.
        if (!navigationStarted) {
            // Routing: no language chosen goes to LanguageActivity whatever introShown holds; a
            // chosen language with the intro not yet shown goes to IntroActivity; both true go to
            // MainActivity. Each branch finishes this activity so it leaves the back stack.
            if (languageSelected) {
                if (introShown) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();

                } else {
                    Intent intent = new Intent(SplashActivity.this, IntroActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else {
                Intent intent = new Intent(SplashActivity.this, LanguageActivity.class);
                startActivity(intent);
                finish();
            }
            navigationStarted = true;
        }
    }
}
