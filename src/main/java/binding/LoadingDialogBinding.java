package binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dalsalin.jacket.photo.suit.editor.R;

/**
 * View binding of the short "loading ad" dialog shown before an interstitial.
 */
public final class LoadingDialogBinding {
    public final LinearLayout root;

    private LoadingDialogBinding(LinearLayout root) {
        this.root = root;
    }

    public static LoadingDialogBinding inflate(LayoutInflater inflater) {
        return new LoadingDialogBinding((LinearLayout) inflater.inflate(R.layout.home_loading_dialog, null, false));
    }
}
