/*
 * Robolectric tests of the app's ad flow: the splash path, interstitial-gated navigation from the
 * main screen, banner and native holders, and the app-open ad shown on return. Before each test,
 * the ad state kept in AdsHelper and AdState statics is reset, and an ads-on config is written
 * into preferences. Each test then drives screens through Robolectric controllers and the main
 * looper. It checks the next started screen and the static counters and flags. Loaded ads are
 * simulated by passing InterstitialAd or AppOpenAd subclasses to the app's own load callbacks,
 * which count their show calls.
 */
package com.dalsalin.jacket.photo.suit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;
import com.bumptech.glide.AdsHelper;
import com.dalsalin.jacket.photo.suit.editor.Activity.CreationActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.HowToUseActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.IntroActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.LanguageActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;
import com.dalsalin.jacket.photo.suit.editor.NewAds.MyApplication;
import com.dalsalin.jacket.photo.suit.editor.NewAds.SplashActivity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import ads.AdState;
import ads.AppOpenAdManager;
import ads.AppOpenManagerLoadCallback;
import ads.InterstitialLoadCallback;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** The app's ad code on the ad stand-ins (every load answers "no fill"). */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    // An "adsDataV1" config as Remote Config hands it over: ads on, a unit id for every place.
    static final String ADS_ON = "{\"adsStatus\":true,\"adsClick\":1,\"interPrSession\":3,"
            + "\"appopen_Resume\":\"resume\",\"appopen_Splash\":\"splash\",\"interstitial_All\":\"inter\","
            + "\"interstitial_Language\":\"inter-lang\",\"banner_Splash\":\"banner-splash\",\"banner_All\":\"banner\","
            + "\"native_All\":\"native\",\"native_Exit\":\"native-exit\",\"native_Language\":\"native-lang\","
            + "\"native_Intro\":\"native-intro\"}";

    /**
     * Runs before every test, so no ad state or config carries over between tests.
     */
    @Before
    public void adsOnAndFreshSession() {
        // Any AsyncTask work the app starts goes to an executor that does nothing with it, so that
        // work never runs in these tests.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        // commit writes synchronously, so the config is in place before any activity of the test
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).edit().putString("adsDataV1", ADS_ON).commit();
        // The ad state lives in statics, as in one process: start each test as a new process would.
        AdsHelper.gatedNavigationCount = 0;
        AdsHelper.interstitialRequestCount = 0;
        AdsHelper.interstitialShowing = AdsHelper.adClicked = AdsHelper.outsideScreenOpened = false;
        // Both cached interstitials start empty, so a gate finds nothing to show unless a test
        // hands one to InterstitialLoadCallback.onAdLoaded itself.
        AdState.primaryInterstitial = AdState.secondaryInterstitial = null;
        AdState.isLoading = AdState.isLoadingSecondary = false;
        AdState.dismissListener = null;
    }

    /**
     * Runs every main-looper task that is already due without moving the clock; delayed posts need
     * idleFor instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashOnlinePathGoesThroughConsentInitAndRemoteConfig() {
        SplashActivity splash = StartTest.launch(null, false);
        assertNull(StartTest.speedCheckEnds(splash, 40000));
        // Consent done, Mobile Ads initialised (once); the splash banner got no fill.
        assertTrue(splash.flag.get());
        assertEquals(View.GONE, splash.loadingView.getVisibility());
        // Remote Config done: the language interstitial was asked for, failed, and the primary one was asked.
        assertFalse(AdState.isLoadingSecondary);
        assertEquals(1, AdsHelper.interstitialRequestCount);
        // Moves the looper clock five seconds, so delayed posts run before the started screen is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(LanguageActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returningUserGoesOnAsSoonAsTheSplashAppOpenAdFails() {
        SplashActivity splash = StartTest.launch("en", false);
        // With "en" instead of null as the first argument, the wait ends with an Intent for
        // IntroActivity.
        assertEquals(IntroActivity.class.getName(), StartTest.speedCheckEnds(splash, 40000).getComponent().getClassName());
    }

    /**
     * Grants both runtime permissions before setup, so MainActivity is created, started and
     * resumed already holding them.
     */
    private static MainActivity main() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.POST_NOTIFICATIONS");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the class name for an explicit intent, the action for an implicit one such as the
     * photo picker, and null when nothing was started. getNextStartedActivity removes the intent
     * it returns, so each call reads the next start.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void gatedNavigationsGoOnWhenNoInterstitialLoaded() {
        MainActivity main = main();
        // The gallery card opens CreationActivity, while the mask and creation cards both open the
        // system image picker.
        main.galleryCard.performClick();
        assertEquals(CreationActivity.class.getName(), next(main));
        main.maskCard.performClick();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, next(main));
        main.creationCard.performClick();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, next(main));
        // The gate asked for the primary interstitial (one request at a time); it got no fill.
        idle();
        assertEquals(1, AdsHelper.interstitialRequestCount);
        // The idle delivered the no-fill answer, which cleared the loading flag.
        assertFalse(AdState.isLoading);
    }

    /**
     * Keeps the callback the app installs and counts show calls. show reports
     * onAdShowedFullScreenContent at once, so the app sees an interstitial on screen; the test
     * fires the dismissal through the kept callback.
     */
    static final class LoadedInterstitial extends InterstitialAd {
        FullScreenContentCallback callback;
        int shown;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shown++;
            callback.onAdShowedFullScreenContent();
        }
    }

    @Test
    public void gateShowsALoadedInterstitialAndGoesOnOnceItCloses() {
        MainActivity main = main();
        LoadedInterstitial ad = new LoadedInterstitial();
        // Hands the ad to the app's load callback as a successful load would, making it the
        // interstitial the gate can show.
        new InterstitialLoadCallback(main, AdsHelper.getAdsResponse(), 0).onAdLoaded(ad);
        main.galleryCard.performClick();
        idle();
        // Moves the clock one second, so any delayed step before show has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ad.shown);
        assertTrue(AdsHelper.interstitialShowing);
        // While the ad is up, the gated navigation waits: no screen has been started yet.
        assertNull(next(main));
        ad.callback.onAdDismissedFullScreenContent();
        // Dismissal releases the navigation exactly once; the next null shows that no second start
        // followed.
        assertEquals(CreationActivity.class.getName(), next(main));
        assertNull(next(main));
        assertFalse(AdsHelper.interstitialShowing);
        // After the show, the gate counter is back at 0 and the used interstitial is dropped.
        assertEquals(0, AdsHelper.gatedNavigationCount);
        assertNull(AdState.primaryInterstitial);
    }

    @Test
    public void bannerAndNativeHoldersHideOnNoFill() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.POST_NOTIFICATIONS");
        // Each screen is only created, not started or resumed, so each holder is checked in the
        // state create left it in.
        HowToUseActivity howTo = Robolectric.buildActivity(HowToUseActivity.class).create().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).create().get();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).create().get();
        View banner = (View) howTo.binding.bannerLayoutNew;
        FrameLayout languageAd = language.binding.adContainer;
        // Requested: each holder shows (a native one with its placeholder) until the answer comes.
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, main.adContainer.getVisibility());
        // Before the answer, the language container holds one child, its placeholder; after the
        // no-fill it holds none.
        assertEquals(1, languageAd.getChildCount());
        assertEquals(View.VISIBLE, intro.getBinding().frameView.getVisibility());
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.GONE, main.adContainer.getVisibility());
        assertEquals(0, languageAd.getChildCount());
        // The intro holder becomes INVISIBLE rather than GONE, so it keeps its layout space.
        assertEquals(View.INVISIBLE, intro.getBinding().frameView.getVisibility());
    }

    /**
     * Counts show calls and ignores the callback, so no showed or dismissed events reach the app
     * from this ad.
     */
    static final class LoadedAppOpen extends AppOpenAd {
        int shown;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        }

        @Override
        public void show(Activity activity) {
            shown++;
        }
    }

    @Test
    public void appOpenAdOnReturnOnlyWhenLoadedAndNoOutsideScreenWasOpen() {
        // The host does not create the manifest's providers: start the process lifecycle as the system does.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.dalsalin.jacket.photo.suit.editor.androidx-startup");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The manager the app itself created, and the only observer kept on the shared process
        // lifecycle below.
        AppOpenAdManager manager = MyApplication.instance.activityTracker;
        // The host keeps one ProcessLifecycleOwner for all tests, where each test is a new process: drop the
        // managers that earlier tests' applications added, leaving this process's one.
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Reads LifecycleRegistry's private observer map by reflection and collects its keys into
        // a list first; only then is every observer other than this process's manager removed.
        Iterable<Map.Entry<LifecycleObserver, ?>> observers = ReflectionHelpers.getField(registry, "mObserverMap");
        List<LifecycleObserver> earlier = new ArrayList<>();
        observers.forEach(entry -> earlier.add(entry.getKey()));
        earlier.stream().filter(observer -> observer != manager).forEach(registry::removeObserver);
        // Sends the process to the background and back, which is when the manager decides whether
        // to show its ad.
        Runnable leaveAndReturn = () -> {
            controller.pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the process stops 0.7 s after its last screen
            controller.restart().resume();
        };
        leaveAndReturn.run(); // nothing loaded: nothing to show
        LoadedAppOpen ad = new LoadedAppOpen();
        // Gives the manager a loaded app-open ad through its own load callback.
        new AppOpenManagerLoadCallback(manager, controller.get(), AdsHelper.getAdsResponse()).onAdLoaded(ad);
        AdsHelper.outsideScreenOpened = true; // the photo picker was open
        leaveAndReturn.run();
        // With the outside-screen flag set, the return right after it shows nothing.
        assertEquals(0, ad.shown);
        leaveAndReturn.run();
        // The next return, with the flag not set again, shows the loaded ad exactly once.
        assertEquals(1, ad.shown);
    }
}
