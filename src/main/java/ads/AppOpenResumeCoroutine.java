/*
 * A Kotlin suspend lambda that preloads an interstitial and requests the resume app open ad
 * through AdsHelper, using the stored context. It takes two arguments and finishes without
 * suspending.
 */
package ads;

import android.content.Context;

import com.dalsalin.jacket.photo.suit.editor.NewAds.MyApplication;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AppOpenResumeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyApplication application;
    public final Context context;

    public AppOpenResumeCoroutine(Context context, MyApplication application, Continuation continuation) {
        super(2, continuation);
        this.application = application;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation through create, then runs its
        // body at once with Unit.
        return ((AppOpenResumeCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MyApplication application = this.application;
        Context context = this.context;
        // The new instance keeps the same context and application; only the continuation differs.
        return new AppOpenResumeCoroutine(context, application, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str = application.tag;
        com.bumptech.glide.AdsHelper.preloadInterstitial(this.context);
        // Receives the resume app open unit id from the AdsResponse returned by
        // AdsHelper.getAdsResponse().
        com.bumptech.glide.AdsHelper.loadAppOpenAd(this.context, com.bumptech.glide.AdsHelper.getAdsResponse().getAppopen_Resume());
        return Unit.INSTANCE;
    }
}
