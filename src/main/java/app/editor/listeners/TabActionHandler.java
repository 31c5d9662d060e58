/*
 * Reacts to TabLayout selection for three kinds of target, chosen by mode. Mode 0 drives
 * CropSelectionActivity's tab strip: it tints the selected tab's icon and label and swaps in a
 * crop or mask editor fragment that carries the image URI and message. It resets the tint when a
 * tab is left. Mode 1 drives a CropFragment's tool tabs, and any other mode moves a ViewPager to
 * the selected tab. The target must match the mode, since each branch casts it.
 */
package app.editor.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.dalsalin.jacket.photo.suit.editor.Activity.CropSelectionActivity;

import app.photo.editor.CropFragment;
import app.photo.editor.MaskEditorFragment;

import com.google.android.material.tabs.TabLayout;

public final class TabActionHandler implements TabLayout.OnTabSelectedListener {
    /**
     * 0 for the crop selection screen, 1 for crop tools, anything else for a ViewPager.
     */
    public final int mode;
    public final Object target;

    public TabActionHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        switch (this.mode) {
            case 0:
                Bundle bundle = new Bundle();
                ImageView imageView = (ImageView) tab.view.findViewById(2131296825);
                TextView textView = (TextView) tab.view.findViewById(2131296826);
                CropSelectionActivity cropSelectionActivity = (CropSelectionActivity) this.target;
                // Selection and onTabUnselected use different colour resources, so together they
                // toggle a tab's look.
                textView.setTextColor(cropSelectionActivity.getResources().getColor(2131034932));
                imageView.setColorFilter(cropSelectionActivity.getResources().getColor(2131034932));
                int position = tab.getPosition();
                // Position 0 shows a new CropFragment and positions 1 and 2 a new
                // MaskEditorFragment. Each is given the selected image's URI as resultUri and the
                // message as arguments.
                if (position == 0) {
                    cropSelectionActivity.cropFragment = new CropFragment();
                    bundle = new Bundle();
                } else if (position != 1) {
                    // For positions other than 0 and 1, the replace is committed once before the
                    // arguments are set and again after. Position 3 or beyond keeps whatever
                    // fragment cropFragment already held.
                    if (position == 2) {
                        cropSelectionActivity.cropFragment = new MaskEditorFragment();
                        bundle = new Bundle();
                    }
                    FragmentManager manager = cropSelectionActivity.getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(2131296600, cropSelectionActivity.cropFragment, null);
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    transaction.commit();
                    bundle.putString("resultUri", cropSelectionActivity.selectedImageUri.toString());
                    bundle.putString("message", cropSelectionActivity.message);
                    cropSelectionActivity.cropFragment.setArguments(bundle);
                    FragmentManager manager3 = cropSelectionActivity.getSupportFragmentManager();
                    FragmentTransaction transaction2 = manager3.beginTransaction();
                    transaction2.replace(2131296600, cropSelectionActivity.cropFragment, null);
                    transaction2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    transaction2.commit();
                    return;
                } else {
                    cropSelectionActivity.cropFragment = new MaskEditorFragment();
                    bundle = new Bundle();
                }
                // selectedImageUri must be set before a tab is chosen, since its toString feeds
                // resultUri.
                bundle.putString("resultUri", cropSelectionActivity.selectedImageUri.toString());
                bundle.putString("message", cropSelectionActivity.message);
                cropSelectionActivity.cropFragment.setArguments(bundle);
                FragmentManager manager2 = cropSelectionActivity.getSupportFragmentManager();
                FragmentTransaction transaction3 = manager2.beginTransaction();
                // Every branch uses the same container id, so each replace swaps out the previous
                // fragment.
                transaction3.replace(2131296600, cropSelectionActivity.cropFragment, null);
                transaction3.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction3.commit();
                return;
            case 1:
                // Tab 0 frees the aspect ratio, 1 fixes it, 2 calls cropView.rotateImage(90), 3 saves the
                // cropped image. Other positions do nothing.
                int tabPosition = tab.getPosition();
                CropFragment cropFragment = (CropFragment) this.target;
                if (tabPosition != 0) {
                    if (tabPosition != 1) {
                        if (tabPosition == 2) {
                            cropFragment.cropView.rotateImage(90);
                            return;
                        } else if (tabPosition == 3) {
                            // Position 3 hands the crop taken from cropView at tap time to
                            // CropFragment.saveBitmapAsync.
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
            // Any other mode treats the target as a ViewPager and shows the page at the tab's
            // position, keeping pager and tabs in step.
            default:
                ((ViewPager) this.target).setCurrentItem(tab.getPosition());
                return;
        }
    }

    /**
     * Mode 0 restores the unselected colour on the tab's label and icon, found by the same view
     * ids used on selection; other modes ignore it.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        switch (this.mode) {
            case 0:
                View tabView = tab.view;
                TextView textView = (TextView) tabView.findViewById(2131296826);
                BaseActivity activity = (CropSelectionActivity) this.target;
                textView.setTextColor(activity.getResources().getColor(2131034204));
                ((ImageView) tabView.findViewById(2131296825)).setColorFilter(activity.getResources().getColor(2131034204));
                return;
            default:
                return;
        }
    }

    /**
     * Reselecting a tab in mode 0 or any other mode does nothing, so tapping the current tab does
     * not rebuild its fragment.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                // Reselecting tab 2 makes the same cropView.rotateImage(90) call as selecting it.
                if (tab.getPosition() == 2) {
                    CropFragment cropFragment = (CropFragment) this.target;
                    cropFragment.cropView.rotateImage(90);
                }
                break;
            default:
                return;
        }
    }
}
