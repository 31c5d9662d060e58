/*
 * Handles a click on the settings screen according to mode: go back, open the language screen,
 * open the how-to screen, or open the privacy policy page. The other modes open the app's store
 * listing or share the store link as plain text. The privacy, store and share branches start a
 * VIEW or SEND intent and then set AdsHelper.outsideScreenOpened.
 */
package app.editor.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalsalin.jacket.photo.suit.editor.Activity.HowToUseActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.LanguageActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SettingActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    // Selects which settings entry this listener serves
    public final int mode;

    public SettingsClickListener(SettingActivity settingActivity, int mode) {
        this.mode = mode;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        switch (this.mode) {
            case 0:
                settingActivity.onBackPressed();
                return;
            case 1:
                com.facebook.appevents.AppUtils.languageOpenedFrom = 25;
                settingActivity.startActivity(new Intent(settingActivity, LanguageActivity.class));
                return;
            case 2:
                settingActivity.startActivity(new Intent(settingActivity, HowToUseActivity.class));
                return;
            case 3:
                // If starting the page throws, the exception is printed and the flag stays
                // unchanged.
                try {
                    settingActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://privacy.example/app-policy")));
                    com.bumptech.glide.AdsHelper.outsideScreenOpened = true;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                Uri parse = Uri.parse("market://details?id=" + settingActivity.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                intent.addFlags(1208483840);
                // Only ActivityNotFoundException leads to the fallback. Both paths set the flag
                // after starting their intent.
                try {
                    settingActivity.startActivity(intent);
                    com.bumptech.glide.AdsHelper.outsideScreenOpened = true;
                    return;
                } catch (ActivityNotFoundException unused) {
                    // No store app: open the store page in a browser
                    settingActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + settingActivity.getPackageName())));
                    com.bumptech.glide.AdsHelper.outsideScreenOpened = true;
                    return;
                }
            default:
                // No chooser is used and no stream is attached: the intent carries only text.
                String packageName = settingActivity.getPackageName();
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.SEND");
                intent2.putExtra("android.intent.extra.TEXT", "Check out our Style Studio please share your friends : https://play.google.com/store/apps/details?id=" + packageName);
                intent2.setType("text/plain");
                settingActivity.startActivity(intent2);
                com.bumptech.glide.AdsHelper.outsideScreenOpened = true;
                return;
        }
    }
}
