/*
 * A countdown timer whose behaviour is fixed by the constructor used, which sets both mode and the
 * type stored in target. Mode 0 runs 21 seconds with 1-second ticks and steps the motion effect
 * activity's progress counter and bar. Mode 1 runs 5 seconds with 100 ms ticks; it polls the
 * splash screen for a loaded app-open ad, and either shows it or moves on. Mode 2 uses the
 * caller's duration with 1-second ticks and only calls the TimerCallback at the end. onTick and
 * onFinish cast target according to mode, so the two must stay paired.
 */
package app.editor.listeners;

import android.os.CountDownTimer;
import android.widget.ProgressBar;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.dalsalin.jacket.photo.suit.editor.Activity.MotionEffectActivity;
import com.dalsalin.jacket.photo.suit.editor.NewAds.SplashActivity;

import ads.SplashFullScreenCallback;
import timer.TimerCallback;

public final class ModeCountDownTimer extends CountDownTimer {
    // 0: motion effect progress, 1: splash app-open ad, 2: generic timer callback
    public final int mode;
    /**
     * Its runtime type follows mode, as set by the constructors; the unchecked casts in onTick and
     * onFinish rely on that pairing.
     */
    public final Object target;

    public ModeCountDownTimer(long durationMillis, TimerCallback callback) {
        super(durationMillis, 1000L);
        this.mode = 2;
        this.target = callback;
    }

    public ModeCountDownTimer(SplashActivity splashActivity) {
        super(5000L, 100L);
        this.mode = 1;
        this.target = splashActivity;
    }

    public ModeCountDownTimer(ImageLayoutListener imageLayoutListener) {
        super(21000L, 1000L);
        this.mode = 0;
        this.target = imageLayoutListener;
    }

    @Override
    public final void onFinish() {
        switch (this.mode) {
            // At the end, mode 0 does nothing more; the bar keeps whatever value the ticks last
            // set.
            case 0:
                return;
            // If no ad was shown during the ticks, the splash screen moves on when the 5 seconds
            // run out.
            case 1:
                ((SplashActivity) this.target).navigateNext();
                return;
            default:
                ((TimerCallback) this.target).onTimerFinish();
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.mode) {
            case 0:
                ImageLayoutListener imageLayoutListener = (ImageLayoutListener) this.target;
                MotionEffectActivity motionEffectActivity = imageLayoutListener.activity;
                // progress counts ticks, and each tick sets the bar to five times the new count,
                // so the third tick shows 15. Starting from 0, the 19th tick sets 95; after that
                // the bar is above 90 and stays as it is, while the counter keeps growing.
                int i = motionEffectActivity.progress;
                int i2 = i + 1;
                motionEffectActivity.progress = i2;
                ProgressBar progressBar = imageLayoutListener.progressBar;
                if (progressBar.getProgress() <= 90) {
                    progressBar.setProgress(i2 * 5);
                    return;
                }
                return;
            case 1:
                SplashActivity splashActivity = (SplashActivity) this.target;
                // Nothing happens until a language has been selected and an ad is loaded; each 100
                // ms tick checks again.
                if (splashActivity.languageSelected) {
                    AppOpenAd appOpenAd = splashActivity.appOpenAd;
                    if (appOpenAd != null) {
                        splashActivity.adLoader.cancel();
                        AppOpenAd appOpenAd2 = splashActivity.appOpenAd;
                        if (appOpenAd2 != null) {
                            // The full-screen callback is attached before show, so it is in place
                            // for the ad's full-screen events.
                            SplashFullScreenCallback splashFullScreenCallback = new SplashFullScreenCallback(splashActivity);
                            AppOpenAd appOpenAd3 = splashActivity.appOpenAd;
                            if (appOpenAd3 != null) {
                                appOpenAd3.setFullScreenContentCallback(splashFullScreenCallback);
                                // Only show the ad while the app process is at least started
                                if (androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.STARTED) >= 0) {
                                    splashActivity.appOpenAd.show(splashActivity);
                                    return;
                                } else {
                                    // While the process is below STARTED, the ad is not shown and
                                    // the splash screen moves on instead.
                                    splashActivity.navigateNext();
                                    return;
                                }
                            }
                            return;
                        }
                        splashActivity.navigateNext();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    private final void clearPending() {
    }

    private final void updateProgress(long j) {
    }
}
