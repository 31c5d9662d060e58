/*
 * Follows the language chooser and the three-page intro, starting from the splash and from
 * settings. The tests seed or read the "language_change" preferences: "checkkk" marks a chosen
 * language, "IntroShown" a seen intro, and the key "Smarty Men Jacket Photo Editor" holds the
 * language code. Each test runs with no active network and with the static languageOpenedFrom back
 * at 0. next() takes the intent an activity started, checks its class and builds the following
 * activity from it, so each test walks the screens in the order the app chains them.
 */
package com.dalsalin.jacket.photo.suit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.dalsalin.jacket.photo.suit.editor.Activity.IntroActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.LanguageActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SettingActivity;
import com.dalsalin.jacket.photo.suit.editor.NewAds.SplashActivity;
import com.facebook.appevents.AppUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The Language and Intro screens, taken from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LanguageIntroTest {

    /**
     * The same preferences file the app writes; tests seed it before a launch or read it after
     * taps.
     */
    private SharedPreferences prefs;

    /**
     * Runs before each test; languageOpenedFrom is static, so it is reset to 0, the value the
     * settings test expects after back.
     */
    @Before
    public void offline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        prefs = context.getSharedPreferences("language_change", Context.MODE_PRIVATE);
        AppUtils.languageOpenedFrom = 0;
    }

    /** Builds the activity that {@code from} started, after checking its class. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each call follows a new start; if nothing
        // was started, the next line fails with a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * On first run the splash opens the chooser with 10 languages and row 0 checked; tapping row 3
     * moves the single check there, and Done stores "es" with checkkk set.
     */
    @Test
    public void firstRunGoesFromLanguageThroughIntroToMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LanguageActivity language = next(splash, LanguageActivity.class);
        RecyclerView list = language.findViewById(R.id.language_list);
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.home_language_check).isShown());
        save(language, "language");

        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.home_language_check).isShown());
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.home_language_check).isShown());
        language.findViewById(R.id.language_done).performClick();
        assertTrue(prefs.getBoolean("checkkk", false));
        assertEquals("es", prefs.getString("Smarty Men Jacket Photo Editor", ""));

        // The intro has three pages; each next tap changes the page and the title, and draw() lets
        // the page scroll run before the checks.
        IntroActivity intro = next(language, IntroActivity.class);
        ViewPager pager = intro.findViewById(R.id.viewpage);
        TextView title = intro.findViewById(R.id.title_tv);
        TextView nextButton = intro.findViewById(R.id.next_btn);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(intro.getString(R.string.intro_title_1), title.getText().toString());
        save(intro, "intro-1");
        nextButton.performClick();
        draw(intro);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(intro.getString(R.string.intro_title_2), title.getText().toString());
        nextButton.performClick();
        draw(intro);
        assertEquals(intro.getString(R.string.intro_title_3), title.getText().toString());
        // On the last page the button reads get_started, and only its tap stores IntroShown, after
        // which Main opens.
        assertEquals(intro.getString(R.string.get_started), nextButton.getText().toString());
        save(intro, "intro-3");
        assertFalse(prefs.getBoolean("IntroShown", false));
        nextButton.performClick();
        assertTrue(prefs.getBoolean("IntroShown", false));
        next(intro, MainActivity.class);
    }

    /**
     * With a language chosen, the intro seen and "es" stored, the splash goes straight to Main,
     * whose configuration locale is Spanish.
     */
    @Test
    public void nextStartGoesToMainInTheStoredLanguage() {
        prefs.edit().putBoolean("checkkk", true).putBoolean("IntroShown", true)
                .putString("Smarty Men Jacket Photo Editor", "es").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = next(splash, MainActivity.class);
        assertEquals("es", main.getResources().getConfiguration().locale.getLanguage());
    }

    /**
     * Opened from the settings entry, the chooser shows back_top; tapping it finishes the chooser
     * and leaves languageOpenedFrom at 0.
     */
    @Test
    public void languageOpenedFromSettingsReturnsThereOnBack() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.home_setting_language).performClick();
        LanguageActivity language = next(settings, LanguageActivity.class);
        View back = language.findViewById(R.id.back_top);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(language.isFinishing());
        assertEquals(0, AppUtils.languageOpenedFrom);
    }

    /** One frame a second later, as a device draws it: the pager's page scroll runs while drawing. */
    private static Bitmap draw(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * With the intro already seen, picking row 4 stores "fr", and Done goes to Main instead of the
     * intro.
     */
    @Test
    public void doneFromSettingsGoesToMainOnceTheIntroWasSeen() {
        prefs.edit().putBoolean("checkkk", true).putBoolean("IntroShown", true).commit();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.home_setting_language).performClick();
        LanguageActivity language = next(settings, LanguageActivity.class);
        RecyclerView list = language.findViewById(R.id.language_list);
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        language.findViewById(R.id.language_done).performClick();
        assertEquals("fr", prefs.getString("Smarty Men Jacket Photo Editor", ""));
        next(language, MainActivity.class);
    }

    /**
     * Writes under target/screens relative to the working directory, creating the folder when
     * missing; the file is only a picture to look at.
     */
    private static void save(Activity activity, String name) throws Exception {
        Bitmap bitmap = draw(activity);
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
