/*
 * Shrinks pages vertically by their offset: 1.0 when centred, 0.85 one page away and 0.925 at half
 * a page.
 */
package app.editor.listeners;

import android.view.View;

import pager.PageAnimator;

public final class ScaleZoomPageTransformer implements PageAnimator {
    @Override
    public void transformPage(View view, float f) {
        view.setScaleY(((1.0f - Math.abs(f)) * 0.15f) + 0.85f);
    }
}
