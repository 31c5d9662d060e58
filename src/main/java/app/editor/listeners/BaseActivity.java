package app.editor.listeners;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The one base activity of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {
}
