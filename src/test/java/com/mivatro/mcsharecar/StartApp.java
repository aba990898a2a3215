package com.mivatro.mcsharecar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivatro.mcsharecar.module.login.WelcomePageActivity;
import com.mivatro.mcsharecar.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host here, Robolectric: the stub server on 127.0.0.1, the launcher
 * activity, and each screen the app goes on to, printed with its visible texts and saved as a
 * screenshot under target/screens/. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        System.setProperty("mcsharecar.server", server.baseUrl());
        File dir = new File("target/screens");
        // Relative to the working directory.
        dir.mkdirs();
        Activity activity = Robolectric.buildActivity(WelcomePageActivity.class).setup().get();
        // At most five screens. The walk ends early when a screen starts no other.
        for (int n = 1; activity != null && n <= 5; n++) {
            // the splash routes on after 2 s of the looper's clock; then a second of real time lets
            // the server's replies arrive
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("screen " + n + ": " + activity.getClass().getName() + " " + texts);
            // The bitmap has the size of the laid-out decor view. NATIVE graphics mode draws real
            // pixels into it.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // e.g. "1-WelcomePageActivity.png". The number keeps the files in visit order.
            File file = new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getPath());
            // Only the first screen started is followed.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Robolectric does not open the started screen by itself, so it is built from the
            // intent's class name and gets the intent.
            activity = next == null ? null : (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        server.stop();
    }

    private static void collectTexts(View view, List<String> texts) {
        // Hidden views and everything inside them are skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // An empty view is listed by its hint in brackets instead.
            if (text.length() > 0) texts.add(text.toString());
            else if (hint != null) texts.add("[" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
