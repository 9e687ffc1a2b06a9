/*
 * Builds the home page. It loads a per-user widget list in the background and stacks each widget
 * fragment in its own generated container under main_container, after a fixed custom module. A
 * MainTopScrollLayout drives the header: scroll state hides or shows the shared tab layout, and a
 * finished expand inserts a MainHeaderFragment once cover images of the widgets are captured. The
 * header reports back through onModulesSaved, which tears down and rebuilds every widget fragment.
 * initData also starts the root check and the push check, and the scan button passes a camera
 * permission request and a stored flag before ScanMainActivity opens.
 */
package com.talberel.mainpagemodule.mainpage

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.business.adapter.DataAdapterImpl
import com.android.business.common.CommonModuleProxy
import com.talberel.base.BaseFragment
import com.talberel.base.business.BusinessException
import com.talberel.mainpagemodule.R
import com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex
import com.talberel.mainpagemodule.mainpage.scan.ScanMainActivity
import com.talberel.mainpagemodule.widget.MainPageHeaderView
import com.talberel.mainpagemodule.widget.MainTopScrollLayout
import com.talberel.ui.dialog.CommonDialog
import com.talberel.ui.dialog.PermissionCheckDialog
import component.MainPageComponentManager
import permission.PermissionRequest
import permissionconfig.PermissionConstants
import model.HomeWidget
import toast.ToastUtil
import app.permission.util.BitmapUtils
import app.permission.util.EncryptedPrefs
import app.permission.util.PermissionUtils
import app.permission.util.RootCheckUtils
import asyncbuilder.AsyncBuilder
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

/**
 * 主界面的fragment
 */
class MainFragment : BaseFragment(), View.OnClickListener, MainHeaderFragment.OnEditFinishListener {

    /**
     * Inflated layout kept from initView; the other methods reach views through requireView()
     * instead.
     */
    private var rootView: View? = null

    /**
     * 当前头部fragment的管理对象
     */
    private var headerFragment: MainHeaderFragment? = null

    /**
     * 显示在底部中心的module的fragment的列表，用于管理更新fragment的生命周期
     */
    private val widgetFragments = ArrayList<Fragment>()

    /**
     * 当前使用的键值
     */
    private lateinit var mUserSPKey: String

    /**
     * 初始化数据,主要是添加开放能力
     *
     * @param componentConfigs 保存的Fragment List
     */
    private fun addWidgetModules(componentConfigs: List<HomeWidget>) {
        // Only resets the tracking list; callers that rebuild must clear main_container's child
        // views first, as onModulesSaved does.
        widgetFragments.clear()

        // 组装新的数据
        val models = ArrayList<HomeWidget>()
        // The built-in custom module always comes first, so N saved configs produce N+1
        // containers, e.g. 3 configs give 4.
        val cfg = HomeWidget();
        cfg.setFragment(MainModuleFragment())
        cfg.setModuleKey("Key_Custom_Widget_Module")// 自定义卡断
        models.add(cfg)
        models.addAll(componentConfigs)

        // 对于每个Fragment,都新建一个LinearLayout来顶替它
        for (info in models) {
            val container = LinearLayout(activity)
            // A fresh generated id per container lets each replace below land in its own slot.
            container.id = View.generateViewId()
            container.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val mainContainer = requireView()
                .findViewById<LinearLayout>(R.id.main_container)
            mainContainer.addView(container)
            // Recorded so onModulesSaved can remove exactly these fragments later.
            widgetFragments.add(info.fragment)
            // Allowing state loss lets this run from the asynchronous loadWidgets callback even if
            // the host's state was already saved.
            childFragmentManager.beginTransaction().replace(container.id, info.fragment)
                .commitAllowingStateLoss()
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflated without a parent, so the XML root's layout params are not resolved against a
        // container here.
        rootView = inflater.inflate(R.layout.fragment_main_page, null, false)
        adjustStatusBar(rootView!!)
        return rootView!!
    }

    override fun initData() {
        // Any failure leaves mUserSPKey uninitialized, and the isInitialized check below then
        // skips widget loading.
        try {
            val serverIp = CommonModuleProxy.getInstance().environmentInfo.serverIp
            val userInfo = MainPageComponentAbilityIndex.getUserInfo()
            // The key is the plain concatenation of server address and user name, e.g. "host" and
            // "user" give "hostuser"; it is passed to getWidgets.
            mUserSPKey = serverIp + userInfo.name
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val mTvAppName = requireView().findViewById<TextView>(R.id.tx_app_name)
        val mLogo = requireView().findViewById<ImageView>(R.id.iv_logo)
        mTvAppName.text = "EVMS PRO"
        mLogo.setImageDrawable(PermissionUtils.getLogo(requireContext()))

        // load widgets
        if (::mUserSPKey.isInitialized) loadWidgets()

        val contentList = requireView()
            .findViewById<LinearLayout>(R.id.main_container)
        val controller = LayoutAnimationController(
            AnimationUtils.loadAnimation(context, R.anim.anim_right_in)
        )
        // Children of main_container animate in with anim_right_in through this layout animation.
        contentList.layoutAnimation = controller
        val load = requireView().findViewById<MainTopScrollLayout>(R.id.load_refresh_main)
        load.setOnScrollCallback(object : MainTopScrollLayout.OnScrollCallback {
            // true hides the shared tab layout with a slide-down, false brings it back with a
            // slide-up; the visibility checks keep a repeated state from replaying the animation.
            override fun onAnimationStateChanged(finished: Boolean) {
                val tabLayout = MainPageComponentAbilityIndex.getTabLayout()
                if (finished) {
                    if (tabLayout.visibility == View.VISIBLE) {
                        val animation = AnimationUtils.loadAnimation(
                            context,
                            R.anim.anim_bottom_down_translate
                        )
                        tabLayout.startAnimation(animation)
                        tabLayout.visibility = View.GONE
                    }
                } else {
                    if (tabLayout.visibility == View.GONE) {
                        val animation = AnimationUtils.loadAnimation(
                            context,
                            R.anim.anim_bottom_up_translate
                        )
                        tabLayout.startAnimation(animation)
                        tabLayout.visibility = View.VISIBLE
                    }
                }
            }

            // Reaching the custom layout builds a new header; otherwise an attached header
            // fragment is removed, so the next expand starts from a new instance.
            override fun onAnimationFinished(scrollToCustomLayout: Boolean, isExpandOperator: Boolean) {
                if (scrollToCustomLayout) {
                    showHeader(isExpandOperator)
                } else if (headerFragment != null && headerFragment!!.isAdded) {
                    // 需要移除fragment
                    childFragmentManager.beginTransaction()
                        .remove(headerFragment!!).commit()
                }
            }
        })

        // Root设备检测
        checkRootStatus()

        // 检测平台推送
        checkPushEnabled()

        // 如果是第一次初始化页面,则需要样式框逐渐显示
        if (MainPageComponentManager.isFirstInit(requireContext())) {
            // On first initialization the header is expanded, the same call that
            // setScrollLayoutRefreshing(false) makes.
            requireView().findViewById<MainTopScrollLayout>(R.id.load_refresh_main).expandHeader(false)
        }
    }

    /**
     * 检测平台推送是否开启
     */
    private fun checkPushEnabled() {
        // Only a false result shows the toast; errors are just printed.
        AsyncBuilder.create<Boolean>(PlatformPushTask())
            .execute(this, 2, object : AsyncBuilder.ResultListener<Boolean> {
                override fun onSuccess(result: Boolean) {
                    if (!result) {
                        ToastUtil.makeText(requireContext(), R.string.main_platform_push_not_enabled, 1).
                            show()
                    }
                }

                override fun onError(e: BusinessException) {
                    e.printStackTrace()
                }
            })
    }

    /**
     * ROOT设备检测
     */
    private fun checkRootStatus() {
        val appContext = requireContext().applicationContext
        AsyncBuilder.create(object : AsyncBuilder.Task<Boolean> {
            override fun call(): Boolean {
                // The 3-second sleep delays the root check until well after the page starts.
                Thread.sleep(3000)
                val prefs = EncryptedPrefs.getInstance(appContext)
                // Once the user has confirmed the warning, the stored flag makes the task return
                // false, so the dialog does not show again; otherwise the result is
                // RootCheckUtils.isRooted().
                return if (prefs.getBoolean("Key_Root_Check", false)) {
                    false
                } else RootCheckUtils.isRooted()
            }
        }).execute(null, 2, object : AsyncBuilder.ResultListener<Boolean> {
            override fun onSuccess(showDialog: Boolean) {
                if (!showDialog) {
                    return
                }
                val dialog = CommonDialog()
                dialog.setCancelable(false)
                val sure = dialog
                    .setMessage(getString(R.string.main_system_root_warning))
                    .setPositiveButtonRes(R.string.common_sure, null)
                    .setNegativeButton(getString(R.string.main_system_root_warning_exist),
                        View.OnClickListener { v ->
                            // 退出程序
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // The exit button finishes the activity, removing its task on API
                                // 21 and later, and then stops the process.
                                activity!!.finishAndRemoveTask()
                            } else {
                                activity!!.finish()
                            }
                            System.exit(0)
                            Process.killProcess(Process.myPid())
                        })
                        .setPositiveButton(getString(R.string.common_sure), View.OnClickListener { v ->
                            //保存规则
                            val prefs = EncryptedPrefs.getInstance(
                                activity!!.applicationContext
                            )
                            // This stored flag is what suppresses the dialog in later
                            // checkRootStatus runs.
                            prefs.putBoolean("Key_Root_Check", true)
                        })
                sure.show(
                    childFragmentManager.beginTransaction(),
                    "RootCheckDialog", true
                )
            }

            override fun onError(e: BusinessException) {
                e.printStackTrace()
            }
        })
    }

    /**
     * 保存Widget视图的截图,返回封面的路径
     *
     * @param moduleKey Widget的键值,作为图片文件名
     * @param view Widget视图
     */
    private fun saveWidgetCover(moduleKey: String, view: View): String {
        // ARGB_8888 keeps transparency; the view must already be laid out with a nonzero width and
        // height, since createBitmap rejects zero sizes.
        val b = Bitmap.createBitmap(
            view.width, view.height,
            Bitmap.Config.ARGB_8888
        )
        val c = Canvas(b)
        view.draw(c)
        val context = requireContext()
        // The cover is written as <moduleKey>.png under filesDir/MainWidgetCover/; the returned
        // path is whatever saveBitmap reports.
        val path = context.filesDir.toString() + "/MainWidgetCover/"
        val imgPath = BitmapUtils.saveBitmap(
            activity, b, path,
            "$moduleKey.png"
        )
        // The bitmap is recycled right after saving because only the file path is used afterwards.
        b.recycle()
        return imgPath
    }

    override fun initListener() {
        val searchIcon = requireView().findViewById<ImageView>(R.id.img_main_search)
        // The icon and the text both open the same FusionSearchActivity.
        searchIcon.setOnClickListener({ v: View? ->
            val intent = Intent(context, FusionSearchActivity::class.java)
            startActivity(intent)
        })

        val searchText = requireView().findViewById<TextView>(R.id.tv_search)
        searchText.setOnClickListener({ v: View? ->
            val intent = Intent(context, FusionSearchActivity::class.java)
            startActivity(intent)
        })

        val imgScan = requireView().findViewById<ImageView>(R.id.img_main_scan)
        // Scan goes through onClick so that the camera permission is requested first.
        imgScan.setOnClickListener(this)
    }

    /**
     * 显示头部布局
     *
     * @param scrollToCustomLayout 是展开动画还是收缩动画
     */
    private fun showHeader(scrollToCustomLayout: Boolean) {
        // 展开头部布局时，执行淡出了操作,将当前头部布局隐藏
        val scrollLayout = requireView().findViewById<MainTopScrollLayout>(
            R.id.load_refresh_main
        )
        // Assumes child 0 of the scroll layout is the default header view; the cast throws
        // otherwise.
        val defaultHeader = scrollLayout.getChildAt(0) as MainPageHeaderView
        defaultHeader.fadeOutAndHide()

        // 需要放置头部布局
        headerFragment = MainHeaderFragment.newInstance(scrollToCustomLayout)
        headerFragment!!.setListener(this)

        // loading layout for 500ms
        AsyncBuilder.create(object : AsyncBuilder.Task<Boolean> {
            override fun call(): Boolean {
                Thread.sleep(200)
                val start = System.currentTimeMillis()
                val manager: MainPageComponentManager = MainPageComponentManager.getInstance()
                val homeWidgets = manager.availableWidgets
                for (item in homeWidgets) {
                    val key = item.moduleKey
                    // Views must be drawn on the main thread, so each cover is posted there and
                    // get() blocks this worker until it returns; call() must therefore not run on
                    // the main thread, or get() would wait forever. Each widget's fragment must
                    // already have a view.
                    val coverTask = FutureTask(Callable { saveWidgetCover(key, item.fragment.requireView()) })
                    Handler(Looper.getMainLooper()).post(coverTask)
                    val imgUrl = coverTask.get()
                    item.setCoverPath(imgUrl)
                }
                val end = System.currentTimeMillis()
                val count = end - start
                // Pads the work to at least 500 ms, measured after the 200 ms sleep: if covers
                // take 120 ms, the task sleeps 380 more, about 700 ms in total.
                if (count < 500) {
                    val sleep = 500 - count
                    Thread.sleep(sleep)
                }
                return true
            }
        }).execute(null, 2, object : AsyncBuilder.ResultListener<Boolean> {
            override fun onSuccess(result: Boolean) {
                // The result may arrive after the fragment is detached, and then the header is not
                // committed.
                if (!isAdded) return
                childFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.container_header_custom_mode,
                        headerFragment!!
                    )
                    .commit()
            }

            override fun onError(e: BusinessException) {
                e.printStackTrace()
            }
        })
    }

    override fun onClick(v: View) {
        if (v.id == R.id.img_main_scan) {
            // A grant leads to openScan, a plain denial shows a toast, and onDeniedByScrollTo does
            // nothing.
            val callback: PermissionRequest.PermissionCallback = object : PermissionRequest.PermissionCallback {
                override fun onGranted() {
                    openScan()
                }

                override fun onDenied() {
                    baseUiProxy.toast(R.string.common_no_camera_permission)
                }

                override fun onDeniedByScrollTo(deniedForever: Boolean) {}
            }
            val mPermissionRequest = PermissionRequest(callback)
            val permissions: MutableList<String> = ArrayList()
            permissions.addAll(listOf(*PermissionConstants.CAMERA))
            mPermissionRequest.requestPermissions(
                context, PermissionUtils.getAppName(),
                permissions.toTypedArray(), getString(R.string.common_function_camera)
            )
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // context is null before attach, so the status bar turns transparent only when the
        // fragment is attached and becoming visible.
        if (context != null && isVisibleToUser) {
            setStatusBarColor(Color.TRANSPARENT, isNightMode)
        }
    }

    override fun onModulesSaved(modified: Boolean) {
        // commitNow removes the old widget fragments synchronously, before their containers are
        // dropped below, so no fragment is left bound to a removed view.
        childFragmentManager
            .beginTransaction()
            .apply {
                for (fragment in widgetFragments) {
                    if (fragment.isAdded) {
                        remove(fragment)
                    }
                }
            }
            .commitNowAllowingStateLoss()
        requireView().findViewById<LinearLayout>(R.id.main_container).removeAllViews()
        val manager: MainPageComponentManager = MainPageComponentManager.getInstance()
        val homeWidgets = manager.availableWidgets
        addWidgetModules(homeWidgets)
        // Only a real change collapses an expanded header; an unmodified save leaves it open.
        if (modified) {
            val load = requireView().findViewById<MainTopScrollLayout>(
                R.id.load_refresh_main)
            if (load.isExpanded) {
                load.collapseHeader()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // 判断是否在编辑状态
        val layout = requireView().findViewById<MainTopScrollLayout>(R.id.load_refresh_main)
        // Back is consumed (true) only when the header is expanded; it is then collapsed and an
        // attached header saves with false.
        val ret = layout.isExpanded
        if (ret) {
            layout.collapseHeader()
            // 检查是否有修改
            val headerFragment: MainHeaderFragment? = headerFragment
            if (headerFragment != null && headerFragment.isAdded) {
                headerFragment.saveModules(false)
            }
        }
        return ret
    }

    private fun openScan() {
        val prefs = EncryptedPrefs.getInstance(context)
        // Defaults to true, so the scanner opens directly unless the flag was stored as false.
        val hasPermitScanCamera = prefs.getBoolean("PERMISSION_SCAN_CAMERA", true)
        if (hasPermitScanCamera) {
            val intent = Intent(context, ScanMainActivity::class.java)
            startActivity(intent)
            return
        }
        val checkDialog = PermissionCheckDialog
            .newInstance(
                getString(R.string.setting_permit_scan_camera),
                getString(R.string.setting_permit_camera_scan_des),
                R.mipmap.manage_camera_l,
                "PERMISSION_SCAN_CAMERA"
            )
        checkDialog
            .setCallback(object : PermissionCheckDialog.PermissionCheckCallback {
                // A grant re-enters openScan, which reads the flag again and opens the scanner
                // only if it now reads true; otherwise the dialog shows again.
                override fun onResult(granted: Boolean) {
                    if (granted) {
                        openScan()
                    }
                }
            })
        checkDialog.show(childFragmentManager, "CameraPermissionCheckDialog")
    }

    /**
     * Opts in to night-mode handling; setUserVisibleHint passes isNightMode when setting the
     * status bar.
     */
    override fun isUseNightMode(): Boolean {
        return true
    }

    private class PlatformPushTask : AsyncBuilder.Task<Boolean> {
        override fun call(): Boolean {
            return DataAdapterImpl.getInstance().platformPushEnabled()
        }
    }

    private fun loadWidgets() {
        // load widgets
        AsyncBuilder
            .create(object : AsyncBuilder.Task<List<HomeWidget>> {
                override fun call(): List<HomeWidget> {
                    // loadWidgets is called only after mUserSPKey has been initialized.
                    return MainPageComponentManager.getInstance().getWidgets(mUserSPKey, context)
                }

            }).execute(null, 2, object : AsyncBuilder.ResultListener<List<HomeWidget>> {
                override fun onSuccess(result: List<HomeWidget>) {
                    // The view may be destroyed by the time the widgets arrive, and without this
                    // check requireView inside addWidgetModules would throw.
                    if (view != null) addWidgetModules(result)
                }

                override fun onError(e: BusinessException) {
                    e.printStackTrace()
                }

            })
    }

    /**
     * 设置下拉头部的刷新状态
     */
    fun setScrollLayoutRefreshing(refreshing: Boolean) {
        val scrollLayout = requireView().findViewById<MainTopScrollLayout>(
            R.id.load_refresh_main
        )
        // Public hook that passes the flag straight to expandHeader.
        scrollLayout.expandHeader(refreshing)

    }
}
