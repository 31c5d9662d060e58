package com.dalsalin.jacket.photo.suit.editor.Activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager.widget.ViewPager;

import com.dalsalin.jacket.photo.suit.editor.R;

import app.editor.listeners.BaseActivity;
import app.editor.listeners.MultiCallback;
import app.editor.listeners.NoOpClickListener;
import app.editor.listeners.ScaleZoomPageTransformer;
import app.editor.listeners.SubCategoryClickListener;
import editor.gallery.view.StickerItem;
import editor.gallery.view.SuitPagerAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * The suits of one category in a pager. Select takes the suit from its cache file, or
 * downloads it first (DownloadTask kind 1); then, opened from the editor, the suit path goes back
 * as the result, or, opened from home, the photo picker opens and the photo goes on to the crop
 * screen with the suit (MultiCallback kind 1). Back closes the screen.
 */
public class SuitSubCategoryActivity extends BaseActivity {
    /** The extra holding the category's suits, an ArrayList of StickerItem. */
    public static final String EXTRA_SUITS = "subCategories";
    /** The folder of the suit pictures on the suit server (the one DownloadTask fetches from). */
    public static final String SUIT_SERVER = "https://assets.example/mans_photo_suit/";
    public static int defaultPosition;
    public static int defaultIndex;

    /** The views the listeners and DownloadTask reach. */
    public static final class Binding {
        public RelativeLayout loadingLayout;
        public ViewPager pager;
    }

    public Binding binding;
    public ArrayList subCategories;
    /** The pager's current page. */
    public int selectedIndex;
    /** The cache file of the chosen suit. */
    public String imageUriText;
    /** The suit handed on with the picked photo. */
    public String message;
    public ActivityResultLauncher<PickVisualMediaRequest> pickerLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suit_sub_category);
        pickerLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new MultiCallback(this, 1));
        subCategories = (ArrayList) getIntent().getSerializableExtra(EXTRA_SUITS);
        if (subCategories == null) {
            subCategories = new ArrayList();
        }
        binding = new Binding();
        binding.loadingLayout = findViewById(R.id.suitLoadingLayout);
        // Taps on the spinner's layer do nothing, so nothing else is chosen during a download.
        binding.loadingLayout.setOnClickListener(new NoOpClickListener());
        binding.pager = findViewById(R.id.suitPager);
        binding.pager.setAdapter(new SuitPagerAdapter(this, subCategories));
        binding.pager.setPageTransformer(false, new ScaleZoomPageTransformer());
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedIndex = position;
            }
        });
        findViewById(R.id.suitBack).setOnClickListener(new SubCategoryClickListener(this, 0));
        findViewById(R.id.suitSelect).setOnClickListener(new SubCategoryClickListener(this, 1));
    }

    /** Where a suit is kept once downloaded, as SubCategoryClickListener and DownloadTask look for it. */
    public File cacheFile(StickerItem suit) {
        return new File(getDataDir() + "/fashion/" + suit.thumbUrl + ".png");
    }

    /** Keeps the chosen suit for the crop screen and opens the photo picker (images only). */
    public void openPicker() {
        message = imageUriText;
        com.bumptech.glide.AdsHelper.outsideScreenOpened = true;
        pickerLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }
}
