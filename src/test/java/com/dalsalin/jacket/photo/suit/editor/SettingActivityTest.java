/*
 * Checks SettingActivity and HowToUseActivity through clicks alone. tap clicks a view and pops the
 * next intent the activity started, so each assertion reads only the screen or intent that one
 * entry fired. The settings test walks its entries on one activity instance and then taps back,
 * while the help test builds a fresh HowToUseActivity for each button.
 */
package com.dalsalin.jacket.photo.suit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.dalsalin.jacket.photo.suit.editor.Activity.HowToUseActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.LanguageActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SettingActivity;
import com.facebook.appevents.AppUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive taps each see only
     * their own start; it returns null if the click started nothing, and the caller's getComponent
     * or getAction would then throw.
     */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachSettingsEntryFiresItsScreenOrIntent() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The same details path must end both the market Uri and the shared text, so both name
        // this package.
        String store = "details?id=" + settings.getPackageName();
        assertEquals(LanguageActivity.class.getName(), tap(settings, R.id.home_setting_language).getComponent().getClassName());
        // The language entry must also leave AppUtils.languageOpenedFrom at 25 after the tap.
        assertEquals(25, AppUtils.languageOpenedFrom);
        assertEquals(HowToUseActivity.class.getName(), tap(settings, R.id.home_setting_how_to_use).getComponent().getClassName());
        Intent privacy = tap(settings, R.id.home_setting_privacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https", privacy.getData().getScheme());
        assertEquals("market://" + store, tap(settings, R.id.home_setting_rate).getDataString());
        Intent share = tap(settings, R.id.home_setting_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/" + store));
        settings.findViewById(R.id.home_setting_back).performClick();
        // Back must finish the activity rather than start another screen.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void howToUseBackAndActionCloseIt() {
        // Each button gets its own activity, because the first one is already finishing after its
        // click.
        for (int id : new int[]{R.id.back_button, R.id.how_to_action}) {
            HowToUseActivity help = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
            help.findViewById(id).performClick();
            assertTrue(help.isFinishing());
        }
    }
}
