package com.priviren.heiheinovel.ui;

import B2.a_2;
import B2.b_2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Fragment base. Subclasses override the hooks that onViewCreated runs.
 */
public abstract class BaseFragment extends Fragment {

    protected a_2 presenter;

    protected void attachPresenter(b_2 disposable) {
        if (null == presenter) {
            // Created lazily on the first attach, so fragments that never attach create nothing.
            presenter = new a_2();
        }
        presenter.a(disposable);
    }

    protected void initView() {

    }

    protected void readArguments(Bundle savedInstanceState) {
    }

    protected void restoreState(Bundle savedInstanceState) {
    }

    protected void loadData() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (null != presenter) {
            // Released on detach, not when the view is destroyed.
            presenter.e();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order: arguments, then saved state, then views, then data, so loadData runs after
        // initView.
        readArguments(savedInstanceState);
        restoreState(savedInstanceState);
        initView();
        loadData();
    }
}
