package com.dalsalin.jacket.photo.suit.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import com.dalsalin.jacket.photo.suit.editor.NewAds.SplashActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: starts the app the way the launcher does (the manifest's application, then the
 * launcher activity), follows each activity that the current one starts, prints the chain and
 * writes a picture of each screen to target/screens/. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchRun {

    @Test
    public void launch() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Class<? extends Activity> next = SplashActivity.class;
        StringBuilder chain = new StringBuilder();
        for (int step = 1; next != null && step <= 8; step++) {
            Activity activity = Robolectric.buildActivity(next, intent).setup().get();
            // Let the screen's own timers and posted work run, as they would on a device.
            for (int i = 0; i < 70 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            chain.append(chain.length() == 0 ? "" : " -> ").append(next.getSimpleName());
            save(activity.getWindow().getDecorView(), new File(dir, step + "-" + next.getSimpleName() + ".png"));
            intent = shadowOf(activity).getNextStartedActivity();
            next = null;
            if (intent != null && intent.getComponent() != null) {
                next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            }
        }
        System.out.println("Screens: " + chain);
    }

    private static void save(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
