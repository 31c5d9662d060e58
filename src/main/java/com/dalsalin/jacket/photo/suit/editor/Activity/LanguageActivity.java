/*
 * Builds and runs a language-choice screen. onCreate inflates the layout, binds the required views
 * by hand, loads a large native ad into one container and animates the list area. It then hands a
 * RecyclerView adapter ten fixed LanguageItem entries and the current code, which is read from the
 * "language_change" preferences and falls back to "en". The static AppUtils.languageOpenedFrom,
 * shared with other screens, decides whether the back button shows. It also decides whether back
 * returns to the previous screen or ends the task's activities through finishAffinity.
 */
package com.dalsalin.jacket.photo.suit.editor.Activity;

import com.dalsalin.jacket.photo.suit.editor.R;
import views.LanguageBinding;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.listeners.BaseActivity;
import app.editor.listeners.LanguageClickListener;

import com.bumptech.glide.AdsHelper;
import com.facebook.appevents.ChildViewFinder;
import com.facebook.appevents.AppUtils;

import language.LanguageSelectListener;

import editor.gallery.view.LanguageAdapter;

import java.util.ArrayList;

import callbacks.AdLoadCallback;

import model.LanguageItem;

import ads.NativeAdType;

/**
 * Every field except introShown is first assigned in onCreate, so all of them stay null until
 * onCreate has run.
 */
public class LanguageActivity extends BaseActivity {
    public LanguageBinding binding;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    /**
     * Holds the stored language code, or "en" when nothing has been stored yet; the adapter
     * receives it as the selected code.
     */
    public String languageCode;
    /**
     * A raw list of LanguageItem, kept in the same order the entries are added in onCreate.
     */
    public ArrayList languages;
    /**
     * Boxed Boolean that the constructor sets to false; onCreate overwrites it with the
     * "IntroShown" preference, which also defaults to false.
     */
    public Boolean introShown;

    public LanguageActivity() {
        introShown = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated with no parent and not attached. At the success point it is cast to
        // RelativeLayout, so the layout's root must be that type.
        View root = getLayoutInflater().inflate(2131492900, null, false);
        // Look up the required views; the id of the first missing one is reported below.
        int missingId = 2131296374;
        // Each level sets missingId before its lookup, so a failed lookup leaves that view's id in
        // missingId. For example, if every view but the RecyclerView is found, missingId ends as
        // 2131296946 and that name goes into the exception.
        ImageView backButton = (ImageView) ChildViewFinder.findChildViewById(root, 2131296374);
        if (backButton != null) {
            missingId = 2131296614;
            // This view is only checked for presence; it is not stored in the binding.
            if ((RelativeLayout) ChildViewFinder.findChildViewById(root, 2131296614) != null) {
                missingId = 2131296824;
                FrameLayout adContainer = (FrameLayout) ChildViewFinder.findChildViewById(root, 2131296824);
                if (adContainer != null) {
                    missingId = 2131296937;
                    RelativeLayout languageLayout = (RelativeLayout) ChildViewFinder.findChildViewById(root, 2131296937);
                    if (languageLayout != null) {
                        missingId = 2131296946;
                        RecyclerView recycler = (RecyclerView) ChildViewFinder.findChildViewById(root, 2131296946);
                        if (recycler != null) {
                            RelativeLayout rootLayout = (RelativeLayout) root;
                            LanguageBinding languageBinding = new LanguageBinding();
                            languageBinding.backButton = backButton;
                            languageBinding.adContainer = adContainer;
                            languageBinding.languageLayout = languageLayout;
                            // container and languageLayout refer to the same view.
                            languageBinding.container = languageLayout;
                            languageBinding.recycler = recycler;
                            this.binding = languageBinding;
                            // The content view is set only after every lookup has succeeded, so a
                            // partial layout is never shown.
                            setContentView(rootLayout);
                            // The ad unit comes from the shared AdsHelper response object, and the
                            // result is handed to an AdLoadCallback.
                            AdsHelper.loadNativeAd(this, (FrameLayout) binding.adContainer, NativeAdType.LARGE_NATIVE, AdsHelper.getAdsResponse().getNative_Language(), new AdLoadCallback(26));
                            ((RelativeLayout) binding.languageLayout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.intro_enter));
                            this.languages = new ArrayList();
                            // Each entry holds an English name, a language code, the name written
                            // in that language and a drawable id. The list order is the display
                            // order.
                            this.languages.add(new LanguageItem("English", "en", "English", 2131165445));
                            this.languages.add(new LanguageItem("Arabic", "ar", "عربي", 2131165443));
                            this.languages.add(new LanguageItem("Hindi", "hi", "हिंदी", 2131165448));
                            this.languages.add(new LanguageItem("Spanish", "es", "Español", 2131165452));
                            this.languages.add(new LanguageItem("French", "fr", "Français", 2131165446));
                            this.languages.add(new LanguageItem("Chinese", "zh", "中国人", 2131165444));
                            this.languages.add(new LanguageItem("Russian", "ru", "Русский", 2131165451));
                            this.languages.add(new LanguageItem("Portuguese", "pt", "Português", 2131165450));
                            this.languages.add(new LanguageItem("Indonesian", "in", "Indonesia", 2131165449));
                            this.languages.add(new LanguageItem("German", "de", "Deutsch", 2131165447));
                            // Mode 0 is Context.MODE_PRIVATE.
                            SharedPreferences sharedPreferences = getSharedPreferences("language_change", 0);
                            this.preferences = sharedPreferences;
                            // The empty-string default marks a first run with no stored choice,
                            // and the check below turns it into "en".
                            this.languageCode = sharedPreferences.getString("Smarty Men Jacket Photo Editor", "");
                            this.introShown = this.preferences.getBoolean("IntroShown", false);
                            // The editor is kept in a field. Nothing in onCreate writes through
                            // it.
                            this.preferencesEditor = this.preferences.edit();
                            // After this step the adapter always receives a non-empty code.
                            if (this.languageCode.isEmpty()) {
                                this.languageCode = "en";
                            }
                            // The back button is visible only when AppUtils.languageOpenedFrom is
                            // 25, the same test onBackPressed uses.
                            if (AppUtils.languageOpenedFrom == 25) {
                                ((ImageView) this.binding.backButton).setVisibility(0);
                            } else {
                                ((ImageView) this.binding.backButton).setVisibility(8);
                            }
                            final String code = this.languageCode;
                            final ArrayList items = this.languages;
                            // Clicks on a language go to this listener through the adapter.
                            LanguageSelectListener selectListener = new LanguageSelectListener(this, 24);
                            LanguageAdapter adapter = new LanguageAdapter(1);
                            adapter.activity = this;
                            adapter.items = items;
                            adapter.listener = selectListener;
                            // The stored or default code tells the adapter which row to mark as
                            // current.
                            adapter.selectedCode = code;
                            ((RecyclerView) this.binding.recycler).setAdapter(adapter);
                            ((ImageView) this.binding.backButton).setOnClickListener(new LanguageClickListener(this, 0));
                            ((RelativeLayout) this.binding.languageLayout).setOnClickListener(new LanguageClickListener(this, 1));
                            return;
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable resource name for the crash
        // message, and the throw aborts onCreate.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onBackPressed() {
        // AppUtils.languageOpenedFrom is reset to 0 before a normal back, so later visits take the
        // finishAffinity path.
        if (AppUtils.languageOpenedFrom == 25) {
            AppUtils.languageOpenedFrom = 0;
            super.onBackPressed();
            return;
        }
        // finishAffinity finishes this activity and the ones below it in the task that share its
        // affinity. When the screen was not opened from the value-25 path, back therefore leaves
        // the app's stack instead of going back one screen.
        finishAffinity();
    }
}
