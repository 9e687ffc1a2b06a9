/*
 * Keeps the screen on while a playback screen is in the foreground: onResume adds
 * FLAG_KEEP_SCREEN_ON to the window and onPause clears it, so the flag never outlives visibility.
 */
package com.talberel.dss.play.ui.base

import android.view.WindowManager
import com.talberel.base.BaseFragment
import com.talberel.base.BaseFragmentActivity

/**
 * @desc DSS通用播放相关页面基类 以保持屏幕常亮
 */
abstract class DSSBasePlayActivity<T : BaseFragment> : BaseFragmentActivity<T>() {


    override fun onPause() {
        super.onPause()
        //离开页面时 关闭屏幕常亮
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }


    override fun onResume() {
        super.onResume()
        //页面可见时 保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
