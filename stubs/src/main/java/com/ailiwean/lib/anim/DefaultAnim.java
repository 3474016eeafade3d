// Stands in for com.ailiwean.lib.anim.DefaultAnim: page transition settings; ShareView switches
// pages without animating, so the codes are only carried.
package com.ailiwean.lib.anim;

public class DefaultAnim {
    public DefaultAnim(int duration) {
    }

    public int taskTopEnter() {
        return 0;
    }

    public int taskTopExit() {
        return 0;
    }

    public int taskInnerEnter() {
        return 0;
    }

    public int taskInnerExit() {
        return 0;
    }
}
