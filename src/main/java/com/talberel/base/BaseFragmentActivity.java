package com.talberel.base;

/**
 * A screen that shows one host fragment, made by createHostFragment, filling the content area.
 */
public abstract class BaseFragmentActivity<T extends BaseFragment> extends BaseActivity {
    private static final String TAG_HOST = "host_fragment";
    protected T hostFragment;

    @SuppressWarnings("unchecked")
    @Override
    protected void setContentView() {
        T restored = (T) getSupportFragmentManager().findFragmentByTag(TAG_HOST);
        if (restored != null) {
            hostFragment = restored;
            return;
        }
        hostFragment = createHostFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, hostFragment, TAG_HOST)
                .commit();
    }

    protected abstract T createHostFragment();

    /**
     * The host fragment gets the back key first; then the screen closes, or, when
     * backPressForceFinish is false, the fragments stacked on the host are popped first.
     */
    @Override
    public void onBackPressed() {
        if (hostFragment != null && hostFragment.onBackPressed()) {
            return;
        }
        if (backPressForceFinish()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /** Whether back closes the screen at once instead of popping stacked fragments. */
    protected boolean backPressForceFinish() {
        return true;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
