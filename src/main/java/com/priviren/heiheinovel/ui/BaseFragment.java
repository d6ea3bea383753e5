/*
 * Gives fragments a fixed setup order and one place to drop RxJava subscriptions. Once the view
 * exists, onViewCreated calls readArguments, restoreState, initView and loadData in that order,
 * and each is an empty hook for subclasses to override. Subscriptions passed to addDisposable go
 * into one shared container, which onDetach clears.
 */
package com.priviren.heiheinovel.ui;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    protected CompositeDisposable disposables;

    /**
     * The container is created on first use, so disposables stays null in a fragment that never
     * subscribes.
     */
    protected void addDisposable(Disposable disposable) {
        if (null == disposables) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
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
        if (null != disposables) {
            // clear disposes every added subscription but keeps the container usable, so a
            // fragment that attaches again can add more.
            disposables.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments(savedInstanceState);
        restoreState(savedInstanceState);
        initView();
        loadData();
    }
}
