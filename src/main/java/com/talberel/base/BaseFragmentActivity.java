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

    /** The host fragment gets the back key first. */
    @Override
    public void onBackPressed() {
        if (hostFragment != null && hostFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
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
