/*
 * Handles two kinds of click, and the three untyped fields are cast differently for each. Kind 0
 * treats them as a MainActivity, a preferences editor and a dialog. It saves the Feedback flag,
 * closes the dialog and opens the app's store listing. Any other kind treats them as a
 * LanguageAdapter, an ItemViewHolder and an EditItem. It shows the holder's loading view and hands
 * those three objects, plus the adapter's context as an ImageEdit2Activity, to a BackgroundTask
 * running on a new thread.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;
import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;

import editor.gallery.view.ItemViewHolder;
import editor.gallery.view.LanguageAdapter;

import dialogs.ExitDialogViews;

import model.EditItem;

import tasks.BackgroundTask;

public final class FeedbackRateListener implements View.OnClickListener {
    /**
     * What each of these three fields holds depends on kind. If a field holds the wrong type for
     * its kind, the cast fails with ClassCastException when the view is clicked.
     */
    public final Object tertiary;
    public final Object target;
    public final Object secondary;
    public final int kind;

    public FeedbackRateListener(final Object target, final Object secondary, final Object tertiary, final int kind) {
        this.kind = kind;
        this.target = target;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final void onClick(View view) {
        Object tertiary = this.tertiary;
        Object secondary = this.secondary;
        Object target = this.target;
        switch (this.kind) {
            default: {
                LanguageAdapter adapter = (LanguageAdapter) target;
                adapter.getClass();
                ItemViewHolder holder = (ItemViewHolder) secondary;
                holder.loadingView.setVisibility(View.VISIBLE);
                // The adapter's context must be an ImageEdit2Activity, or this cast throws before
                // any work starts.
                ImageEdit2Activity activity = (ImageEdit2Activity) adapter.context;
                EditItem item = (EditItem) tertiary;
                ExitDialogViews views = new ExitDialogViews();
                views.adapter = adapter;
                views.item = item;
                views.viewHolder = holder;
                views.activity = activity;
                // The work runs off the main thread. The ExitDialogViews bundle is the only thing
                // passed to the task, carrying the adapter, item, holder and activity.
                Thread thread = new Thread(new BackgroundTask(views, 0));
                thread.start();
                break;
            }
            case 0: {
                Context context = (MainActivity) target;
                context.getClass();
                SharedPreferences.Editor editor = (SharedPreferences.Editor) secondary;
                // The flag is saved before either store intent is tried, so it stays true even if
                // no store page opens.
                editor.putBoolean("Feedback", true);
                editor.apply();
                ((Dialog) tertiary).dismiss();
                // Opens the store app, or the store web page when no store app can handle it.
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.addFlags(1208483840);

                try {
                    context.startActivity(intent);
                    // AdsHelper.outsideScreenOpened becomes true whichever store intent is started.
                    com.bumptech.glide.AdsHelper.outsideScreenOpened = true;
                } catch (ActivityNotFoundException e) {
                    // The fallback points at the same package on the store's web page and does not
                    // add the extra flags used above.
                    Uri webUri = Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName());
                    context.startActivity(new Intent("android.intent.action.VIEW", webUri));
                    com.bumptech.glide.AdsHelper.outsideScreenOpened = true;
                }
                break;
            }
        }
    }
}
