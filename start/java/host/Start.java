/*
 * Runs the app under Robolectric on a 400 by 900 dp screen. The test prints the stub server's URL.
 * Then, for each of two ARouter paths, it opens the routed activity, runs its main looper for a
 * while, prints the text of its visible views and saves a drawing of its window as a PNG under
 * target/. HostApp.server is set only in HostApp.onCreate, so the application must exist before
 * the test body runs.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the program here: the stub server, then NursApp and the routed entry screens under
 * Robolectric, opened through their ARouter paths as the host app would. Prints each screen's
 * visible text and saves a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h900dp")
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + HostApp.server.baseUrl());
        show("/NurCareRouter/module_nuring_care/HtNurseNewActivity", "ht-nurse-new");
        show("/NurCareRouter/module_nuring_care/NurseActivity", "nurse");
    }

    private static void show(String path, String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The started intent is only recorded by Robolectric, and the next line takes it back; a
        // path with no route records nothing, so the class lookup below fails on a null intent.
        ARouter.getInstance().build(path).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its decor view
        // is laid out at the configured screen size before the looper loop.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // 300 rounds of idling plus a 10 ms sleep give other threads about three seconds to post
        // their results, and each idle runs whatever they posted on the main thread.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("==== " + path + "\n" + text);
        // The bitmap takes the decor view's laid-out size; a width or height of 0 would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, because FileOutputStream does not create missing
        // folders.
        try (FileOutputStream out = new FileOutputStream("target/start-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start-" + name + ".png");
    }

    /** Appends the text of each visible view under this one, one view per line. */
    public static void collect(View view, StringBuilder text) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their text is printed; empty text adds no
        // line, and the order is depth first by child index.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
