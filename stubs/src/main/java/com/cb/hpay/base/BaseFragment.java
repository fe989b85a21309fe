// Stand-in for com.cb.hpay.base.BaseFragment (no known artifact): the app fragments' base class.
// onCreateView creates mTipDialog (a loading QMUITipDialog "请稍等...", not cancelable, as the
// app's BaseActivity does) and returns initLayout(); onViewCreated calls init().
package com.cb.hpay.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends Fragment {
    public QMUITipDialog mTipDialog;

    public BaseFragment() {
    }

    public abstract View initLayout();

    public abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTipDialog = new QMUITipDialog.Builder(requireContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        mTipDialog.setCancelable(false);
        mTipDialog.setCanceledOnTouchOutside(false);
        return initLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }
}
