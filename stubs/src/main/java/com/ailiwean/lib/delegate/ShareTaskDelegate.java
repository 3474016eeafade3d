// Stands in for com.ailiwean.lib.delegate.ShareTaskDelegate: registers a ShareView's pages and
// starts it on the first one.
package com.ailiwean.lib.delegate;

import com.ailiwean.lib.ShareView;
import com.ailiwean.lib.adapter.TaskAdapter;
import com.ailiwean.lib.anim.DefaultAnim;

import java.util.ArrayList;
import java.util.List;

public class ShareTaskDelegate {
    public final List<TaskAdapter> adapters = new ArrayList<>();
    private final ShareView shareView;

    public ShareTaskDelegate(ShareView shareView) {
        this.shareView = shareView;
    }

    public ShareTaskDelegate regAdapter(TaskAdapter adapter) {
        adapters.add(adapter);
        return this;
    }

    public ShareTaskDelegate cp() {
        return this;
    }

    public ShareTaskDelegate bindCommonAnimation(DefaultAnim anim) {
        return this;
    }

    public void go() {
        shareView.goTo(adapters.get(0).getType());
    }
}
