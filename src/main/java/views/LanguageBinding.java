package views;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of LanguageActivity's layout. container is the view that plays the selection
 * animation when a language row is tapped (the Done button).
 */
public final class LanguageBinding {
    public ImageView backButton;
    public FrameLayout adContainer;
    public RelativeLayout languageLayout;
    public RecyclerView recycler;
    public RelativeLayout container;
}
