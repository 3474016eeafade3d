// Stands in for the host app's build switches (com.yhaoo.Constants); each is read from its
// nursing.* setting on every call.
package com.yhaoo;

public class Constants {
    private static boolean flag(String name, String def) {
        return Boolean.parseBoolean(System.getProperty("nursing." + name, def));
    }

    public static boolean isHt() {
        return flag("isHt", "true");
    }

    public static boolean isNDE() {
        return flag("isNDE", "false");
    }

    public static boolean isYC() {
        return flag("isYC", "false");
    }

    public static boolean is_HT_HLZH() {
        return flag("is_HT_HLZH", "false");
    }

    public static boolean hlzh_evaluate() {
        return flag("hlzh_evaluate", "true");
    }

    public static boolean YLFWCLJL() {
        return flag("YLFWCLJL", "true");
    }
}
