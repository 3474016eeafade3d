/*
 * Shows the device connection state on one screen by switching the visibility, images, text and
 * colors of views in an ActivityHtJlyBinding. A screen gets the shared instance from bind(), calls
 * one state method per transition, and calls removeBind when its layout goes away. Each of the
 * eleven state methods sets mRecyclerView, rlStartFind and rlBlueConnectStatus so that exactly one
 * of the three is visible. Views a method does not touch keep what an earlier state set, so the
 * final look depends on the order of calls.
 */
package com.tormeria.nuringcare.activity.ht.bluetooh;

import android.graphics.Color;
import android.view.View;

import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.databinding.ActivityHtJlyBinding;

/**
 * Draws each connection state by toggling views in the bound layout. Every method dereferences
 * bind, so calling one after removeBind throws NullPointerException.
 */
public class JKYStatusViewImp implements JKYStatusView {

    /**
     * One shared instance for the whole process.
     */
    public static JKYStatusViewImp jkyStatusViewImp;
    /**
     * The layout that every state method writes into. It is set once by the constructor and is
     * null after removeBind.
     */
    ActivityHtJlyBinding bind;

    /**
     * Returns the existing instance and ignores the new binding until removeBind clears it. A
     * recreated screen must call removeBind first, or it will draw into the old layout.
     */
    public static JKYStatusViewImp bind(ActivityHtJlyBinding bind) {
        if (jkyStatusViewImp == null) {
            // Only the first call since process start or since the last removeBind gets here. For
            // example, bind(a) then bind(b) both return the instance holding a.
            jkyStatusViewImp = new JKYStatusViewImp(bind);
        }
        return jkyStatusViewImp;
    }

    /**
     * Building an instance directly leaves jkyStatusViewImp unchanged. Calling removeBind on such
     * an instance still clears the shared field.
     */
    public JKYStatusViewImp(ActivityHtJlyBinding bind) {
        this.bind = bind;
    }

    @Override
    public void blueConnectNo() { //未连接
        bind.mRecyclerView.setVisibility(View.GONE);
        bind.rlBlueConnectStatus.setVisibility(View.GONE);
        bind.ivDef.setVisibility(View.VISIBLE);
        // Same icon as blueClose. The two methods differ only in that this one also hides tvLeft
        // and tvRight.
        bind.ivDef.setImageResource(R.drawable.blue);

        bind.ivQuan.setVisibility(View.GONE);
        // The animation is cleared as well as hidden. startConnect and blueOpen only make ivQuan
        // visible again and start nothing.
        bind.ivQuan.clearAnimation();
        bind.rlStartFind.setVisibility(View.VISIBLE);
        // Only this state hides tvLeft and tvRight; blueOpen shows them again.
        bind.tvLeft.setVisibility(View.GONE);
        bind.tvRight.setVisibility(View.GONE);

    }

    @Override
    public void startConnect() { //发起连接中
        // Does not touch tvLeft, tvRight or ivQuan's animation, so those stay as the previous
        // state left them.
        bind.mRecyclerView.setVisibility(View.GONE);
        bind.rlStartFind.setVisibility(View.VISIBLE);
        bind.rlBlueConnectStatus.setVisibility(View.GONE);
        bind.ivDef.setVisibility(View.VISIBLE);
        // Same icon as blueOpen. blueOpen differs only in also showing tvLeft and tvRight.
        bind.ivDef.setImageResource(R.drawable.jly);
        bind.ivQuan.setVisibility(View.VISIBLE);
    }

    @Override
    public void connectSuccess(String name) { //连接成功
        bind.mRecyclerView.setVisibility(View.GONE);
        bind.rlStartFind.setVisibility(View.GONE);
        bind.rlBlueConnectStatus.setVisibility(View.VISIBLE);
        bind.tvJLYName.setVisibility(View.VISIBLE);
        bind.tvJLYName.setText(name);
        // The wancheng icon is shared with realTimeRecord.
        bind.ivJlyStatus.setImageResource(R.drawable.wancheng);
        bind.tvJLYStatus.setVisibility(View.GONE);

        bind.tvLeft.setVisibility(View.VISIBLE);
        // White text on a red background is used only by connectSuccess and realTimeRecord. The
        // other states that show rlBlueConnectStatus use blue #3576E0 text.
        bind.tvLeft.setTextColor(Color.parseColor("#ffffff"));
        bind.tvLeft.setBackgroundColor(Color.parseColor("#FF5F5F"));
    }

    @Override
    public void realTimeRecord(String name) {
        bind.mRecyclerView.setVisibility(View.GONE);
        bind.rlStartFind.setVisibility(View.GONE);
        bind.rlBlueConnectStatus.setVisibility(View.VISIBLE);
        bind.tvJLYName.setVisibility(View.VISIBLE);
        bind.tvJLYName.setText(name);
        bind.ivJlyStatus.setImageResource(R.drawable.wancheng);
        // Differs from connectSuccess only in showing tvJLYStatus.
        bind.tvJLYStatus.setVisibility(View.VISIBLE);

        bind.tvLeft.setVisibility(View.VISIBLE);
        bind.tvLeft.setTextColor(Color.parseColor("#ffffff"));
        bind.tvLeft.setBackgroundColor(Color.parseColor("#FF5F5F"));
    }

    @Override
    public void findList() { //查找蓝牙中
        // Toggles only the three regions. Icons, tvLeft, tvRight and tvJLYName keep whatever the
        // previous state set.
        bind.mRecyclerView.setVisibility(View.VISIBLE);
        bind.rlStartFind.setVisibility(View.GONE);
        bind.rlBlueConnectStatus.setVisibility(View.GONE);
    }

    @Override
    public void connectInterrupt(String name) { //连接中断
        bind.mRecyclerView.setVisibility(View.GONE);
        bind.rlStartFind.setVisibility(View.GONE);
        bind.rlBlueConnectStatus.setVisibility(View.VISIBLE);
        bind.tvJLYName.setVisibility(View.VISIBLE);
        bind.tvJLYName.setText(name);

        bind.tvJLYStatus.setVisibility(View.GONE);
        bind.ivJlyStatus.setImageResource(R.drawable.suoding);

        bind.tvLeft.setVisibility(View.VISIBLE);
        // The grey #F5F5F5 background sets this state apart from blueCall, blueCC and blueUSB,
        // which use white.
        bind.tvLeft.setTextColor(Color.parseColor("#3576E0"));
        bind.tvLeft.setBackgroundColor(Color.parseColor("#F5F5F5"));
    }

    @Override
    public void blueClose() { //蓝牙关闭
        // Unlike blueConnectNo, this leaves tvLeft and tvRight as they were.
        bind.mRecyclerView.setVisibility(View.GONE);
        bind.rlStartFind.setVisibility(View.VISIBLE);
        bind.rlBlueConnectStatus.setVisibility(View.GONE);
        bind.ivDef.setVisibility(View.VISIBLE);
        bind.ivDef.setImageResource(R.drawable.blue);

        bind.ivQuan.setVisibility(View.GONE);
        bind.ivQuan.clearAnimation();
    }

    @Override
    public void blueOpen() {//蓝牙打开
        bind.mRecyclerView.setVisibility(View.GONE);
        bind.rlStartFind.setVisibility(View.VISIBLE);
        bind.rlBlueConnectStatus.setVisibility(View.GONE);
        bind.ivDef.setVisibility(View.VISIBLE);
        bind.ivDef.setImageResource(R.drawable.jly);

        bind.ivQuan.setVisibility(View.VISIBLE);
        bind.tvLeft.setVisibility(View.VISIBLE);
        bind.tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void blueCall(String name) {
        bind.mRecyclerView.setVisibility(View.GONE);
        bind.rlStartFind.setVisibility(View.GONE);
        bind.rlBlueConnectStatus.setVisibility(View.VISIBLE);
        bind.tvJLYName.setVisibility(View.VISIBLE);
        bind.tvJLYName.setText(name);
        // blueCall, blueCC and blueUSB set the same views and colors and differ only in this icon.
        bind.ivJlyStatus.setImageResource(R.drawable.blue_call);
        bind.tvJLYStatus.setVisibility(View.GONE);

        bind.tvLeft.setVisibility(View.VISIBLE);
        bind.tvLeft.setTextColor(Color.parseColor("#3576E0"));
        bind.tvLeft.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void blueCC(String name) {
        bind.mRecyclerView.setVisibility(View.GONE);
        bind.rlStartFind.setVisibility(View.GONE);
        bind.rlBlueConnectStatus.setVisibility(View.VISIBLE);
        bind.tvJLYName.setVisibility(View.VISIBLE);
        bind.tvJLYName.setText(name);
        bind.ivJlyStatus.setImageResource(R.drawable.cipan);
        bind.tvJLYStatus.setVisibility(View.GONE);

        bind.tvLeft.setVisibility(View.VISIBLE);
        bind.tvLeft.setTextColor(Color.parseColor("#3576E0"));
        bind.tvLeft.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void blueUSB(String name) {
        bind.mRecyclerView.setVisibility(View.GONE);
        bind.rlStartFind.setVisibility(View.GONE);
        bind.rlBlueConnectStatus.setVisibility(View.VISIBLE);
        bind.tvJLYName.setVisibility(View.VISIBLE);
        bind.tvJLYName.setText(name);
        // Same icon as connectInterrupt. The two states differ only in the tvLeft background.
        bind.ivJlyStatus.setImageResource(R.drawable.suoding);

        bind.tvJLYStatus.setVisibility(View.GONE);
        bind.tvLeft.setVisibility(View.VISIBLE);
        bind.tvLeft.setTextColor(Color.parseColor("#3576E0"));
        bind.tvLeft.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void removeBind() {
        // Drops this instance's layout reference, whichever instance it is called on.
        bind = null;
        // Clearing the static field lets the next bind() build a fresh instance around a new
        // layout.
        jkyStatusViewImp = null;
    }
}
