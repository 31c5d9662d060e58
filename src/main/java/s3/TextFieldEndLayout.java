package s3;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;

import app.editor.listeners.MultiCallback;

/**
 * End part of a text field: it follows touch exploration through the
 * accessibility manager {@code accessibilityManager} while attached, with the listener
 * {@code touchExplorationListener}.
 */
public class TextFieldEndLayout extends LinearLayout {
    public AccessibilityManager accessibilityManager;
    public MultiCallback touchExplorationListener;

    public TextFieldEndLayout(Context context) {
        super(context);
    }
}
