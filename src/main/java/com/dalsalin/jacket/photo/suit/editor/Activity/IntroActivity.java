/*
 * Builds the intro screen by hand from R.layout.activity_intro. Five required child views are
 * looked up one after another, and once all are found they are wrapped in an IntroBinding that the
 * rest of onCreate reads through getBinding. The pager shows three intro drawables and the dots
 * indicator follows it. Listeners handle page changes and the next button, and a large native ad
 * loads into the ad container.
 */
package com.dalsalin.jacket.photo.suit.editor.Activity;

import bindings.IntroBinding;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.editor.listeners.BaseActivity;
import app.editor.listeners.IntroPageListener;
import app.editor.listeners.DialogButtonListener;
import app.editor.listeners.NativeAdListener;

import ads.NativeAdType;

import com.bumptech.glide.AdsHelper;
import com.facebook.appevents.ChildViewFinder;
import com.dalsalin.jacket.photo.suit.editor.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import editor.gallery.view.IntroPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class IntroActivity extends BaseActivity {
  public static final int START_PAGE = 0;

  public boolean skipIntro;

  public IntroBinding binding;

  /**
   * Editor for the "language_change" preferences, opened in private mode during onCreate.
   */
  public SharedPreferences.Editor prefsEditor;

  @Override
  public final void onBackPressed() {finishAffinity();}

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LayoutInflater layoutInflater = getLayoutInflater();
    IntroBinding introBinding;
    View view = layoutInflater.inflate(R.layout.activity_intro, null, false);

    /**
     * R.layout.activity_intro view parsed
     * Now we need to find each view allocated
     */

    int id = R.id.indictor;
    // id always holds the view currently being looked up, so the exception at the end names the
    // first required view that was missing.
    View views = ChildViewFinder.findChildViewById(view, R.id.indictor);

    DotsIndicator dotsIndicatorView;
    if (views != null) {
      dotsIndicatorView = (DotsIndicator) views;
      id = R.id.ad_unified_container;
      views = ChildViewFinder.findChildViewById(view, R.id.ad_unified_container);

      FrameLayout frameLayout;
      if (views != null) {
        frameLayout = (FrameLayout) views;
        id = R.id.next_btn;
        views = ChildViewFinder.findChildViewById(view, R.id.next_btn);

        TextView textView2;
        if (views != null) {
          textView2 = (TextView) views;
          id = R.id.title_tv;
          views = ChildViewFinder.findChildViewById(view, R.id.title_tv);

          TextView textView3;
          if (views != null) {
            textView3 = (TextView) views;
            id = R.id.viewpage;
            views = ChildViewFinder.findChildViewById(view, R.id.viewpage);

            ViewPager viewPager;
            if (views != null) {
              viewPager = (ViewPager) views;

              // The inflated root is cast to LinearLayout, and the binding keeps it together with
              // the five children in this order.
              introBinding = new IntroBinding((LinearLayout)view, dotsIndicatorView, frameLayout, textView2, textView3, viewPager);

              binding = introBinding;

              setContentView((LinearLayout) getBinding().root);

              ((TextView) getBinding().titleView).setSelected(true);

              // The native ad's id comes from the ads response, and NativeAdListener receives this
              // activity with code 0.
              AdsHelper.loadNativeAd(this, (FrameLayout) getBinding().frameView, NativeAdType.LARGE_NATIVE_BANNER, AdsHelper.getAdsResponse().getNative_Intro(), new NativeAdListener(this, 0));

              prefsEditor = getSharedPreferences("language_change", 0).edit();

              IntroPagerAdapter pagerAdapter = new IntroPagerAdapter();

              // The three drawables make up the pages; the dots indicator shows the same count
              // once it is attached to the pager.
              pagerAdapter.imageIds = new int[] {R.drawable.intro_1, R.drawable.intro_2, R.drawable.intro_3};
              pagerAdapter.context = this;

              ViewPager viewPager1 = (ViewPager) getBinding().pager;

              viewPager1.setAdapter(pagerAdapter);

              DotsIndicator dotsIndicator = (DotsIndicator) getBinding().indicator;

              viewPager1 = (ViewPager) getBinding().pager;

              dotsIndicator.setViewPager(viewPager1);

              ((ViewPager) getBinding().pager).addOnPageChangeListener(new IntroPageListener(this, 0));

              ((TextView) getBinding().buttonView).setOnClickListener(new DialogButtonListener(this, 0));

              // Success ends here; a failed check at any level skips the return and falls through
              // to the throw below.
              return;
            }
          }
        }
      }
    }

    // getResourceName gives the full package:type/name form of the missing id.
    String resourceName = view.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Returns the binding or throws UninitializedPropertyAccessException naming "binding" if
   * onCreate has not set it. The throw null line is never reached, because the call before it
   * always throws.
   */
  public final IntroBinding getBinding() {
    IntroBinding current = this.binding;
    if (current != null) {
      return current;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }
}
