package com.tormeria.nuringcare;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.tormeria.nuringcare.activity.ht.imodel.HtModel;
import com.tormeria.nuringcare.entity.res.ht.AppointmentDetail;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import host.HostApp;
import host.Start;
import stubserver.StubServer;

/**
 * Base of the job tests: the program runs as the host starts it (HostApp, with a fresh stub
 * server per test), screens are opened through their routes or as the app starts them, and the
 * main looper is run while the requests to the stub server complete.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    private final Map<String, String> saved = new HashMap<>();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    protected static StubServer server() {
        return HostApp.server;
    }

    /** Sets a setting (system property) for this test only. */
    protected void setting(String key, String value) {
        if (!saved.containsKey(key)) {
            saved.put(key, System.getProperty(key));
        }
        System.setProperty(key, value);
    }

    /** Closes the screens of the test (they leave EventBus) and puts the settings back. */
    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        for (Map.Entry<String, String> e : saved.entrySet()) {
            if (e.getValue() == null) {
                System.clearProperty(e.getKey());
            } else {
                System.setProperty(e.getKey(), e.getValue());
            }
        }
    }

    /** Opens a screen through its ARouter path, as the host app does. */
    protected <T extends Activity> T open(String path) {
        ARouter.getInstance().build(path).navigation(RuntimeEnvironment.getApplication());
        return next();
    }

    /** Destroys the screen, as the system does once the nurse has left it. */
    protected void destroy(Activity screen) {
        for (ActivityController<?> controller : screens) {
            if (controller.get() == screen) {
                controller.pause().stop().destroy();
                screens.remove(controller);
                return;
            }
        }
    }

    /** Creates the screen that the app has just started, and lets its first requests finish. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            fail("no screen was started");
        }
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
            screens.add(controller);
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent the app started last, without creating its screen (dialler, map app...). */
    protected Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (requests go to the stub server). */
    protected void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep();
        }
        fail("condition not reached");
    }

    /** Runs the main looper for a while, so that pending requests complete. */
    protected void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    protected void click(View view) {
        view.performClick();
        settle();
    }

    /** The latest toast's text, also of one that shows its text in a view of its own. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && toast.getView() != null ? texts(toast.getView()).trim() : ShadowToast.getTextOfLatestToast();
    }

    /** Opens the detail route with the server's appointmentDetail answer as "content". */
    protected <T extends Activity> T openDetail(String viewId) {
        AppointmentDetail request = new AppointmentDetail();
        request.setViewId(viewId);
        List<Object> answer = new ArrayList<>();
        new HtModel().getDoctorOfflineServiceOrderDetail(request).subscribe(r -> answer.add(r.getData()));
        waitFor(() -> !answer.isEmpty());
        ARouter.getInstance().build("/NurCareRouter/module_nuring_care/NurseAuditActivity")
                .withString("content", new Gson().toJson(answer.get(0))).navigation(RuntimeEnvironment.getApplication());
        return next();
    }

    /** The view under the root that shows exactly this text, or null. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the button with this text in the dialog now open. */
    protected void tapInDialog(String text) {
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull(text, button);
        click(button);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Everything the screen shows as text, one view per line. */
    protected static String texts(Activity activity) {
        StringBuilder text = new StringBuilder();
        Start.collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    protected static String texts(View view) {
        StringBuilder text = new StringBuilder();
        Start.collect(view, text);
        return text.toString();
    }

    /** The device grants location and knows where it is. */
    protected static void location(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
