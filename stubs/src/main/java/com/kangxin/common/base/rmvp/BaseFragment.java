// Stand-in for the maker's fragment base class: inflates getLayoutId() once, calls goStart(), finds
// views in that root and shows a progress dialog between startReq() and endReq().
package com.kangxin.common.base.rmvp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kangxin.common.base.mvp.IBaseProgressView;

public abstract class BaseFragment extends Fragment implements IBaseProgressView {
    private View rootView;
    private ProgressDialog progress;

    protected abstract int getLayoutId();

    protected abstract void goStart();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            goStart();
        }
        return rootView;
    }

    protected <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void startReq() {
        if (progress == null) {
            progress = ProgressDialog.show(requireActivity(), null, "加载中...", true, false);
        }
    }

    @Override
    public void endReq() {
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }

    protected void clickLeftBack() {
        requireActivity().finish();
    }

    public void onBackPressedSupport() {
        requireActivity().onBackPressed();
    }
}
