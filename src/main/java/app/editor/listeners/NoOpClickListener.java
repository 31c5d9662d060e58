/*
 * A click listener that only reads SuitSubCategoryActivity.defaultPosition into a local, so a
 * click changes nothing.
 */
package app.editor.listeners;

import android.view.View;

import com.dalsalin.jacket.photo.suit.editor.Activity.SuitSubCategoryActivity;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int i = SuitSubCategoryActivity.defaultPosition;
    }
}
