package app.editor.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalsalin.jacket.photo.suit.editor.Activity.CropSelectionActivity;

import app.photo.editor.CropFragment;
import app.photo.editor.MaskEditorFragment;

import compat.ActivityBase;

import tabs.TabEntry;
import tabs.TabListener;

/**
 * mode selects the target type: 0 a CropSelectionActivity, 1 a CropFragment, anything else a
 * ViewPager. A mismatched pair throws ClassCastException.
 */
public final class TabActionHandler implements TabListener {
    public final int mode;
    public final Object target;

    public TabActionHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onTabSelected(TabEntry tab) {
        switch (this.mode) {
            case 0:
                Bundle bundle = new Bundle();
                ImageView imageView = (ImageView) tab.view.findViewById(2131296825);
                TextView textView = (TextView) tab.view.findViewById(2131296826);
                CropSelectionActivity cropSelectionActivity = (CropSelectionActivity) this.target;
                textView.setTextColor(cropSelectionActivity.getResources().getColor(2131034932));
                imageView.setColorFilter(cropSelectionActivity.getResources().getColor(2131034932));
                // Position 0 shows a CropFragment, and 1 or 2 a MaskEditorFragment. Any other
                // position keeps the current cropFragment, which must already be set.
                int position = tab.position;
                if (position == 0) {
                    cropSelectionActivity.cropFragment = new CropFragment();
                    bundle = new Bundle();
                } else if (position != 1) {
                    if (position == 2) {
                        cropSelectionActivity.cropFragment = new MaskEditorFragment();
                        bundle = new Bundle();
                    }
                    androidx.fragment.app.b0_2 manager = cropSelectionActivity.r();
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                    transaction.c(2131296600, cropSelectionActivity.cropFragment, null, 2);
                    transaction.f = 4097;
                    transaction.e(false);
                    // imageUri must be set before a tab is selected, or toString() throws.
                    bundle.putString("resultUri", cropSelectionActivity.imageUri.toString());
                    bundle.putString("message", cropSelectionActivity.message);
                    cropSelectionActivity.cropFragment.setArguments(bundle);
                    androidx.fragment.app.b0_2 manager3 = cropSelectionActivity.r();
                    androidx.fragment.app.a_2 transaction2 = new androidx.fragment.app.a_2(manager3);
                    transaction2.c(2131296600, cropSelectionActivity.cropFragment, null, 2);
                    transaction2.f = 4097;
                    transaction2.e(false);
                    return;
                } else {
                    cropSelectionActivity.cropFragment = new MaskEditorFragment();
                    bundle = new Bundle();
                }
                bundle.putString("resultUri", cropSelectionActivity.imageUri.toString());
                bundle.putString("message", cropSelectionActivity.message);
                cropSelectionActivity.cropFragment.setArguments(bundle);
                androidx.fragment.app.b0_2 manager2 = cropSelectionActivity.r();
                androidx.fragment.app.a_2 transaction3 = new androidx.fragment.app.a_2(manager2);
                transaction3.c(2131296600, cropSelectionActivity.cropFragment, null, 2);
                transaction3.f = 4097;
                transaction3.e(false);
                return;
            case 1:
                // Tab 0 frees the aspect ratio, 1 fixes it, 2 calls cropView.e(90) and 3 saves the
                // cropped image. Other positions do nothing.
                int tabPosition = tab.position;
                CropFragment cropFragment = (CropFragment) this.target;
                if (tabPosition != 0) {
                    if (tabPosition != 1) {
                        if (tabPosition == 2) {
                            cropFragment.cropView.e(90);
                            return;
                        } else if (tabPosition == 3) {
                            CropFragment.saveBitmapAsync(cropFragment, cropFragment.cropView.getCroppedImage());
                            return;
                        } else {
                            return;
                        }
                    } else {
                        cropFragment.cropView.setFixedAspectRatio(true);
                        return;
                    }
                } else {
                    cropFragment.cropView.setFixedAspectRatio(false);
                    return;
                }
            default:
                ((ViewPager) this.target).setCurrentItem(tab.position);
                return;
        }
    }

    @Override
    public final void onTabUnselected(TabEntry tab) {
        // Only mode 0 restores the unselected colours. Other modes ignore unselection.
        switch (this.mode) {
            case 0:
                View tabView = tab.view;
                TextView textView = (TextView) tabView.findViewById(2131296826);
                ActivityBase activity = (CropSelectionActivity) this.target;
                textView.setTextColor(activity.getResources().getColor(2131034204));
                ((ImageView) tabView.findViewById(2131296825)).setColorFilter(activity.getResources().getColor(2131034204));
                return;
            default:
                return;
        }
    }

    @Override
    public final void onBindView(TabEntry tab) {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                // Binding tab 2 makes the same cropView.e(90) call as selecting it.
                if (tab.position == 2) {
                    CropFragment cropFragment = (CropFragment) this.target;
                    cropFragment.cropView.e(90);
                }
                break;
            default:
                return;
        }
    }
}
