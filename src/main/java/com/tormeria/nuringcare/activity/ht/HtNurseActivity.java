package com.tormeria.nuringcare.activity.ht;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.fragment.ServiceOrderFragment;
import com.kangxin.common.base.rmvp.BaseActivity;

/**
 * The Ht service orders on their own: the calendar list and detail pages of ServiceOrderFragment.
 */
@Route(path = "/NurCareRouter/module_nuring_care/HtNurseActivity")
public class HtNurseActivity extends BaseActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.ht_nurse_activity;
    }

    @Override
    public void goStart() {
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, ServiceOrderFragment.newInstance()).commitNow();
    }
}
