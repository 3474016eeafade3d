// Stands in for com.ailiwean.lib.holder.TaskViewHolder: finds and fills the views of one ShareView
// page.
package com.ailiwean.lib.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ailiwean.lib.ShareView;

public class TaskViewHolder {
    private final View root;
    private final ShareView shareView;

    public TaskViewHolder(View root, ShareView shareView) {
        this.root = root;
        this.shareView = shareView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) root.findViewById(id);
    }

    public <T> T getView(Class<T> cls, int id) {
        return cls.cast(root.findViewById(id));
    }

    public void setText(int id, CharSequence text) {
        getTv(id).setText(text);
    }

    public String getText(int id) {
        return getTv(id).getText().toString();
    }

    public TextView getTv(int id) {
        return getView(id);
    }

    public LinearLayout getLl(int id) {
        return getView(id);
    }

    public Context getContext() {
        return root.getContext();
    }

    public ShareView getShareView() {
        return shareView;
    }
}
