// Stand-in for the maker's screen base class: sets the content layout, calls goStart(), registers
// screens that declare @Subscribe methods with EventBus, and routes back presses.
package com.kangxin.common.base.rmvp;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;

    public abstract int getContentLayoutId();

    public abstract void goStart();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());
        mContext = this;
        goStart();
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                EventBus.getDefault().register(this);
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    protected void clickLeftBack() {
        finish();
    }
}
