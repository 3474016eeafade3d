package host;

import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tormeria.nuringcare.app.NursApp;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import stubserver.StubServer;

/**
 * The host app's part in the start and the tests: it starts a fresh stub server on a free port
 * and points the base URL setting at it, and registers the ARouter route classes, which the
 * host's build plugin would do: they are found on the class path and put into ARouter's own cache
 * before the module's NursApp starts ARouter.
 */
public class HostApp extends NursApp {

    /** The stub server of the running app. */
    public static StubServer server;

    @Override
    public void onCreate() {
        if (server != null) {
            server.stop();
        }
        server = StubServer.start(0);
        System.setProperty("nursing.baseUrl", server.baseUrl());
        Set<String> routes = new HashSet<>();
        try {
            Enumeration<URL> dirs = getClassLoader().getResources("com/alibaba/android/arouter/routes");
            while (dirs.hasMoreElements()) {
                for (String file : new File(dirs.nextElement().toURI()).list()) {
                    routes.add("com.alibaba.android.arouter.routes." + file.replace(".class", ""));
                }
            }
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", routes)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
            // ARouter starts once per process and keeps that app; each test has a new one.
            Field init = ARouter.class.getDeclaredField("hasInit");
            init.setAccessible(true);
            init.set(null, false);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
