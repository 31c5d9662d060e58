package callbacks;

import android.content.SharedPreferences;

import com.bumptech.glide.AdsHelper;
import com.dalsalin.jacket.photo.suit.editor.NewAds.SplashActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ads.AdsConsentListener;
import ads.SplashAdsLoader;

/**
 * Splash start-up steps, by kind.
 * 28: consent information updated -> the consent form if one is required, then AdsConsentListener.
 * 26: remote config fetched -> its ads config is stored as "adsDataV1", then the splash ads load.
 */
public final class SplashStartupListener implements OnCompleteListener, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    // Remote Config parameter holding the ads config JSON (the same name as the stored key).
    public static final String ADS_CONFIG_KEY = "adsDataV1";
    public final int kind;
    public final Object source;
    public final Object target;

    public SplashStartupListener(int kind, Object source, Object target) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        SplashAdsLoader loader = (SplashAdsLoader) this.target;
        SplashActivity activity = loader.activity;
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new AdsConsentListener(loader));
    }

    @Override
    public final void onComplete(Task task) {
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) this.source;
        if (task.isSuccessful()) {
            String adsData = remoteConfig.getString(ADS_CONFIG_KEY);
            SharedPreferences preferences = AdsHelper.preferences;
            // An empty value means the config has no ads data: the stored one stays.
            if (adsData.length() > 0 && preferences != null) {
                preferences.edit().putString("adsDataV1", adsData).apply();
            }
        }
        ((SplashAdsLoader) this.target).onAdDismissed();
    }
}
