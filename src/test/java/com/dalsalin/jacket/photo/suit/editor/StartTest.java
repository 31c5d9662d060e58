/*
 * Checks where SplashActivity goes at launch. holdSpeedCheck replaces the AsyncTask executor so
 * the connection speed fetch is only queued in fetches. launch writes the "language_change"
 * preferences and builds the splash, and speedCheckEnds calls ConnectionSpeedTask.onPostExecute
 * directly with a chosen speed so the splash moves on. The stored language and IntroShown flag
 * pick Language, Intro or Main; offline, the splash moves on without queuing a fetch.
 */
package com.dalsalin.jacket.photo.suit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import app.editor.listeners.CallbackAdapter;
import com.dalsalin.jacket.photo.suit.editor.Activity.IntroActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.LanguageActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;
import com.dalsalin.jacket.photo.suit.editor.NewAds.SplashActivity;
import java.util.ArrayList;
import java.util.List;
import ads.ConnectionSpeedTask;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The launcher starts SplashActivity, which goes on to the screen the user's earlier runs call for. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    // The speed check's fetch is held here, never run: the tests give its result to onPostExecute.
    private final List<Runnable> fetches = new ArrayList<>();

    @Before
    public void holdSpeedCheck() {
        // AsyncTasks executed during a test hand their work to fetches::add instead of running it,
        // so the list size shows whether a speed check began.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
    }

    /** Starts the splash with "language_change" as Language (Done) and Intro (Next) leave it. */
    static SplashActivity launch(String language, boolean introSeen) {
        Context app = RuntimeEnvironment.getApplication();
        // A null language leaves the preferences untouched, which gives a first run; otherwise the
        // values are committed synchronously before the splash is built, so its setup reads them.
        if (language != null) {
            app.getSharedPreferences("language_change", Context.MODE_PRIVATE).edit().putBoolean("checkkk", true)
                    .putString("Smarty Men Jacket Photo Editor", language).putBoolean("IntroShown", introSeen).commit();
        }
        // The MAIN and LAUNCHER intent matches how the launcher starts the app.
        return Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /** The speed check ends with this many bytes a second; returns the screen the splash opened. */
    static Intent speedCheckEnds(SplashActivity splash, int bytesPerSecond) {
        // The splash gets the result as if the queued fetch had finished; idling then runs what
        // the splash posts before the started intent is read.
        new ConnectionSpeedTask(new CallbackAdapter((Object) splash)).onPostExecute(bytesPerSecond);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensLanguageAfterTheSpeedCheck() {
        SplashActivity splash = launch(null, false);
        // Exactly one fetch is queued and no screen has started yet, so the splash waits for the
        // speed check before moving on.
        assertEquals(1, fetches.size());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        Intent next = speedCheckEnds(splash, 0);
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void languageChosenOpensIntroInThatLanguage() {
        SplashActivity splash = launch("hi", false);
        // The stored code must already be applied to the splash's own resources before the speed
        // check ends.
        assertEquals("hi", splash.getResources().getConfiguration().locale.getLanguage());
        assertEquals(IntroActivity.class.getName(), speedCheckEnds(splash, 0).getComponent().getClassName());
    }

    @Test
    public void introSeenOpensMain() {
        SplashActivity splash = launch("en", true);
        assertEquals(MainActivity.class.getName(), speedCheckEnds(splash, 0).getComponent().getClassName());
    }

    @Test
    public void offlineStartGoesOnAtOnceWithoutSpeedCheck() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = launch(null, false);
        // No fetch is queued, and the next screen has already started during setup without any
        // call to speedCheckEnds.
        assertEquals(0, fetches.size());
        assertEquals(LanguageActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
