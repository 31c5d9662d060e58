/*
 * Listens for install-state changes of MainActivity's flexible in-app update. Once the update has
 * finished downloading, it asks the activity's AppUpdateManager to complete the update, which
 * installs it.
 */
package app.editor.listeners;

import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

/**
 * Install-state events of MainActivity's flexible in-app update: once the update is downloaded it
 * is installed.
 */
public final class AppUpdateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public AppUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        // The manager field is read again at each event. If it is null, the event is ignored. Any
        // status other than DOWNLOADED, such as still downloading, also does nothing.
        AppUpdateManager manager = activity.updateManager;
        if (state.installStatus() == InstallStatus.DOWNLOADED && manager != null) {
            manager.completeUpdate();
        }
    }
}
