/*
 * Shows the saved picture named by the "PATH" extra and shares it with other apps. onCreate loads
 * the preview, asks AdsHelper for a banner and wires seven buttons to SaveShareClickListener modes
 * 0-6. shareToPackage turns imagePath into a content Uri through getImageUri and sends it in an
 * ACTION_SEND intent. A missing file, an unserved path or an absent target app each end in a toast
 * rather than an exception.
 */
package com.dalsalin.jacket.photo.suit.editor.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.editor.listeners.BaseActivity;
import app.editor.listeners.SaveShareClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.AdsHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalsalin.jacket.photo.suit.editor.R;

import java.io.File;

/**
 * Shows a saved picture (absolute path in the "PATH" extra) and shares it: preview, back, home,
 * WhatsApp, Facebook, Instagram and any app through the chooser (SaveShareClickListener modes 0-6).
 */
public class SaveAndShareActivity extends BaseActivity {
    public String imagePath;
    public View firstOption;
    public View secondOption;
    public View thirdOption;
    public View fourthOption;
    public FrameLayout bannerLayout;
    public LinearLayout bannerLayoutNew;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_save_share);
        // May be null when the extra is absent; the preview check and getImageUri both guard
        // against that.
        imagePath = getIntent().getStringExtra("PATH");
        ImageView preview = findViewById(R.id.home_share_image);
        firstOption = findViewById(R.id.home_share_whatsapp);
        secondOption = findViewById(R.id.home_share_facebook);
        thirdOption = findViewById(R.id.home_share_instagram);
        fourthOption = findViewById(R.id.home_share_more);
        bannerLayout = findViewById(R.id.home_share_banner);
        bannerLayoutNew = findViewById(R.id.home_share_banner_wrapper);
        if (imagePath != null && new File(imagePath).exists()) {
            // Both Glide caches are skipped, so a picture rewritten under the same path is decoded
            // from disk again rather than shown stale.
            Glide.with(this).load(imagePath).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(preview);
        } else {
            // Only a toast here; the buttons are still wired below, and sharing then stops in
            // getImageUri with the loading-share toast.
            Toast.makeText(this, getResources().getString(R.string.wrong_loading), Toast.LENGTH_SHORT).show();
        }
        // loadBanner shows bannerLayoutNew only when the stored config asks for a banner and ads
        // may be requested; otherwise it hides it.
        AdsHelper.loadBanner(this, bannerLayout, bannerLayoutNew);
        preview.setOnClickListener(new SaveShareClickListener(this, 0));
        findViewById(R.id.home_share_back).setOnClickListener(new SaveShareClickListener(this, 1));
        findViewById(R.id.home_share_home).setOnClickListener(new SaveShareClickListener(this, 2));
        firstOption.setOnClickListener(new SaveShareClickListener(this, 3));
        secondOption.setOnClickListener(new SaveShareClickListener(this, 4));
        thirdOption.setOnClickListener(new SaveShareClickListener(this, 5));
        fourthOption.setOnClickListener(new SaveShareClickListener(this, 6));
    }

    /**
     * Sends the picture to one app. Without a shareable Uri the loading-share toast shows; when the
     * app is not installed, the loading-error toast.
     */
    public final void shareToPackage(String packageName) {
        Uri imageUri = getImageUri();
        if (imageUri == null) {
            Toast.makeText(this, getResources().getString(R.string.loading_share), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // The receiving app reads the picture through the FileProvider Uri, which needs this read
        // grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
            // Set only after startActivity returns, because a thrown ActivityNotFoundException
            // means no other screen opened.
            AdsHelper.outsideScreenOpened = true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getResources().getString(R.string.wrong_loading), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A content Uri for imagePath from the app's FileProvider; null when the file is missing or
     * the provider cannot serve it.
     */
    public final Uri getImageUri() {
        // An empty path is rejected too, since it names no picture file.
        if (imagePath == null || imagePath.isEmpty()) {
            return null;
        }
        File file = new File(imagePath);
        if (!file.exists()) {
            return null;
        }
        try {
            // The authority is the package name plus ".provider"; a package "a.b" gives
            // "a.b.provider".
            return FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
