package s3;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;

import app.editor.listeners.MultiCallback;

/**
 * End part of a text field (shrunk name): it follows touch exploration through the
 * accessibility manager {@code E} while attached, with the listener {@code F}.
 */
public class m_2 extends LinearLayout {
    public AccessibilityManager E;
    public MultiCallback F;

    public m_2(Context context) {
        super(context);
    }
}
