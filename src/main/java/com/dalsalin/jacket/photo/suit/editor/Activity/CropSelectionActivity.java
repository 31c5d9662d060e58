/*
 * Hosts a CropFragment for one image, with a two-tab strip whose custom tab views are colored to
 * show the selection. onCreate reads the "crop_image_Uri" and "message" extras and passes them to
 * the fragment as the "resultUri" and "message" arguments. It then commits the fragment, builds
 * the tabs and hands tab changes to TabActionHandler. onStop empties the cache directory through
 * deleteRecursive.
 */
package com.dalsalin.jacket.photo.suit.editor.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.editor.listeners.BaseActivity;
import app.editor.listeners.TabActionHandler;

import app.photo.editor.CropFragment;

import com.google.android.material.tabs.TabLayout;

import java.io.File;

public class CropSelectionActivity extends BaseActivity {
    public Fragment cropFragment = null;
    public Uri selectedImageUri;
    public TabLayout tabLayout;
    public String message;
    public FragmentTransaction transaction;

    /**
     * Both arrays are indexed by tab position in the loop below, so they need one entry per tab,
     * two here.
     */
    public final int[] tabIcons = {2131165421, 2131165417};
    public final int[] tabTitles = {2131886081, 2131886080};
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492893);

        // The extra must be present, because Uri.parse does not accept null.
        selectedImageUri = Uri.parse(getIntent().getStringExtra("crop_image_Uri"));
        message = getIntent().getStringExtra("message");

        final Bundle bundle = new Bundle();
        bundle.putString("resultUri", selectedImageUri.toString());
        bundle.putString("message", message);

        tabLayout = (TabLayout) findViewById(2131297060);

        CropFragment cropFragment = new CropFragment();
        this.cropFragment = cropFragment;
        cropFragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.getClass();
        transaction = supportFragmentManager.beginTransaction();
        transaction.replace(2131296600, cropFragment, null);
        transaction.setTransition(4097);
        transaction.commit();
        TabLayout.Tab tabAt = tabLayout.newTab();
        tabAt.setText(getResources().getString(2131886236));
        // addTab selects the tab only when the strip is empty. The first call sees a count of 0
        // and selects; the second sees 1 and does not.
        tabLayout.addTab(tabAt, tabLayout.getTabCount() == 0);

        TabLayout.Tab tabAt2 = tabLayout.newTab();
        tabAt2.setText(getResources().getString(2131886224));
        tabLayout.addTab(tabAt2, tabLayout.getTabCount() == 0);


        // Custom icon and title view for each tab; the first tab starts highlighted
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View inflate = (LinearLayout) LayoutInflater.from(this).inflate(2131493055, null);
            TextView textView = (TextView) inflate.findViewById(2131296826);
            ImageView imageView = (ImageView) inflate.findViewById(2131296825);
            textView.setSelected(true);
            textView.setText(getResources().getString(tabTitles[i]));
            imageView.setImageResource(tabIcons[i]);
            // Tab 0 gets the highlight color to match the selection made by addTab. Every other
            // tab gets the normal color.
            if (i == 0) {
                imageView.setColorFilter(getResources().getColor(2131034932));
                textView.setTextColor(getResources().getColor(2131034932));
            } else {
                textView.setTextColor(getResources().getColor(2131034204));
                imageView.setColorFilter(getResources().getColor(2131034204));
            }
            TabLayout.Tab tabAt3 = tabLayout.getTabAt(i);
            tabAt3.setCustomView(inflate);
        }
        TabLayout tabLayout2 = tabLayout;
        int color = getResources().getColor(2131034204);
        int color2 = getResources().getColor(2131034932);
        tabLayout2.getClass();
        // The normal color comes first and the selected color second, the same pair the loop
        // applied.
        tabLayout2.setTabTextColors(color, color2);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(2131034932));

        tabLayout.addOnTabSelectedListener(new TabActionHandler(this, 0));
    }

    @Override
    public final void onStop() {
        super.onStop();
        try {
            // Failures are swallowed and the boolean result is ignored, so a partly deleted cache
            // goes unreported.
            deleteRecursive(getCacheDir());
        } catch (Exception e) {
        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Deletes depth-first: a directory is deleted only after all its entries, since File.delete
     * fails on a non-empty directory. The first failed entry stops the walk and returns false,
     * leaving later entries in place. null, or a path that is neither a file nor a directory such
     * as a missing one, returns false.
     */
    public final boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            for (String str : file.list()) {
                if (!deleteRecursive(new File(file, str))) {
                    return false;
                }
            }
            return file.delete();
        } else if (file == null || !file.isFile()) {
            return false;
        } else {
            return file.delete();
        }
    }
}
