package app.editor.listeners;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * The one base activity of the app's screens. q and r are the shrunk names of
 * registerForActivityResult and getSupportFragmentManager that the screens call.
 */
public class BaseActivity extends AppCompatActivity {

    public final <I, O> ActivityResultLauncher<I> q(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        return registerForActivityResult(contract, callback);
    }

    public final FragmentManager r() {
        return getSupportFragmentManager();
    }
}
