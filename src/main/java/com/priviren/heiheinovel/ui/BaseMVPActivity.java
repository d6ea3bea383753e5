/*
 * Adds a presenter created in initPresenter, the last onCreate step, so it is null during initData
 * and initViews; its onComplete runs after the base class has disposed subscriptions.
 */
package com.priviren.heiheinovel.ui;

public abstract class BaseMVPActivity<T extends BaseView> extends BaseActivity {
    protected T presenter;

    private void attachPresenter(T presenter) {
        this.presenter = presenter;
        presenter.onData(this);
    }

    @Override
    protected void initPresenter() {
        attachPresenter(createPresenter());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onComplete();
    }

    protected abstract T createPresenter();
}
