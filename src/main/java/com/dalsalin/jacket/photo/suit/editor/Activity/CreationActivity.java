/*
 * Shows the image files found directly in StoragePaths.root as a newest-first list, or a Lottie
 * placeholder when none qualify, with an optional banner. onCreate collects imagesList, settles
 * banner visibility, then sorts the list and binds it to a LanguageAdapter. The adapter receives
 * the same list object, so removeImage only has to remove an entry and call notifyDataSetChanged
 * for the list view to follow. Banner and placeholder visibility use one rule in both methods: a
 * network is available, the list is non-empty and AdsHelper's banner list is non-empty.
 */
package com.dalsalin.jacket.photo.suit.editor.Activity;

import filters.ImageFileFilter;

import callbacks.ExitAdCallback;

import clicks.BackClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.listeners.BaseActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.AdsHelper;
import com.facebook.appevents.AppUtils;

import editor.gallery.view.LanguageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import selection.ItemSelectCallback;

import storage.StoragePaths;

public class CreationActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    public ImageView backButton;
    public FrameLayout bannerLayout;
    public LinearLayout bannerContainer;
    public LottieAnimationView emptyAnimation;

    public LanguageAdapter languageAdapter;

    public RecyclerView languageRecyclerView;
    public int position;
    /**
     * Holds the shown files. The adapter's items field refers to this same list, so every change
     * here must be followed by notifyDataSetChanged.
     */
    public final ArrayList<File> imagesList = new ArrayList<>();
    /**
     * Registered as a field initializer, during construction, because AndroidX only allows
     * registerForActivityResult before the activity reaches STARTED.
     */
    public final ActivityResultLauncher requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ExitAdCallback(this, 25));

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492892);
        bannerLayout = (FrameLayout) findViewById(2131296381);
        bannerContainer = (LinearLayout) findViewById(2131296732);
        backButton = (ImageView) findViewById(2131296683);
        languageRecyclerView = (RecyclerView) findViewById(2131296273);
        emptyAnimation = (LottieAnimationView) findViewById(2131296686);
        // listFiles returns null when the root is not a readable directory, hence the null check
        // below. ImageFileFilter screens entries first, and the loop then applies its own checks.
        File[] files = StoragePaths.root.listFiles(new ImageFileFilter(3));
        // Collect visible image files larger than 1 KB
        if (files != null) {
            for (File file : files) {
                // The size test is strict: a 1024-byte file is skipped and a 1025-byte file is
                // kept.
                if (file.isFile() && file.length() > 1024) {
                    // Lower-casing lets names such as PHOTO.JPG match the suffix tests. Names
                    // starting with a dot are skipped.
                    String lowerCase = file.getName().toLowerCase();
                    if (!lowerCase.startsWith(".")) {
                        if (lowerCase.endsWith(".jpeg") || lowerCase.endsWith(".png") || lowerCase.endsWith(".jpg")) {
                            imagesList.add(file);
                        }
                    }
                }
            }
        }
        backButton.setOnClickListener(new BackClickListener(this, 1));
        // The banner is filled only when AppUtils.isNetworkAvailable(this) is true, at least one
        // image was found and getBanner_All() is non-empty. Every other path hides bannerContainer.
        if (AppUtils.isNetworkAvailable(this)) {
            if (!imagesList.isEmpty()) {
                if (!AdsHelper.getAdsResponse().getBanner_All().isEmpty()) {
                    AdsHelper.loadBanner(this, bannerLayout, bannerContainer);
                } else {
                    bannerContainer.setVisibility(View.GONE);
                }
            } else {
                bannerContainer.setVisibility(View.GONE);
            }
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
        // Returning here leaves languageAdapter unset and the RecyclerView hidden.
        if (imagesList.isEmpty()) {
            emptyAnimation.setVisibility(View.VISIBLE);
            languageRecyclerView.setVisibility(View.GONE);
            return;
        }
        // listFiles gives no sorting guarantee: oldest first by time, then inverted, newest first.
        if (imagesList.size() > 1) {
            // Example: modification times 300, 100, 200 sort to 100, 200, 300 and reverse to 300,
            // 200, 100.
            Collections.sort(imagesList, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            Collections.reverse(imagesList);
        }
        ItemSelectCallback callback = new ItemSelectCallback(this, 27);
        // The adapter's fields are assigned directly. items is the activity's list itself, so
        // later removals show up in the adapter.
        LanguageAdapter languageAdapter = new LanguageAdapter(0);
        languageAdapter.activity = this;
        languageAdapter.items = imagesList;
        languageAdapter.listener = callback;
        this.languageAdapter = languageAdapter;
        languageRecyclerView.setAdapter(this.languageAdapter);
        this.languageAdapter.notifyDataSetChanged();
    }

    /**
     * Drops the entry at index from the list after its file was deleted. The empty placeholder and
     * the banner then follow the same rules as in onCreate.
     */
    public final void removeImage(int index) {
        // index must lie between 0 and size minus 1, or ArrayList.remove throws
        // IndexOutOfBoundsException. languageAdapter is dereferenced next, so this needs onCreate
        // to have reached the adapter setup.
        imagesList.remove(index);
        languageAdapter.notifyDataSetChanged();
        emptyAnimation.setVisibility(imagesList.isEmpty() ? View.VISIBLE : View.GONE);
        boolean banner = AppUtils.isNetworkAvailable(this) && !imagesList.isEmpty() && !AdsHelper.getAdsResponse().getBanner_All().isEmpty();
        // Unlike onCreate, this can make the container visible again, but it does not call
        // AdsHelper.loadBanner. The && chain stops early, so the ads response is only read when
        // there is a network and at least one image.
        bannerContainer.setVisibility(banner ? View.VISIBLE : View.GONE);
    }
}
