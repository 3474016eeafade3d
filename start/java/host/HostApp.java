package host;

import android.content.pm.PackageInfo;

import com.tormeria.nuringcare.app.NursApp;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * The host app's part in the start and the tests. The host's build plugin would register the
 * ARouter route classes; here they are found on the class path and put into ARouter's own cache
 * before the module's NursApp starts ARouter.
 */
public class HostApp extends NursApp {

    @Override
    public void onCreate() {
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
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
