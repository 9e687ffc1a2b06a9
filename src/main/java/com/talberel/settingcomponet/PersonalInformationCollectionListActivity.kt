/*
 * Builds three fixed lists describing how password, location and picture data are collected, and
 * opens the details screen for the row the user taps. initData fills each list from string
 * resources. onClick picks a title and a list by the tapped view's id. openDetails packs both into
 * an intent for PersonalInformationCollectionDetailsActivity. The lists are filled only once, so
 * every later tap sends the same entries.
 */
package com.talberel.settingcomponet

import android.content.Intent
import android.view.View
import com.android.business.entity.PersonalInformationCollectionInfo
import com.talberel.base.BaseActivity
import com.talberel.ui.title.CommonTitle
import kotlinx.android.synthetic.main.activity_personal_information_collection_list.*
import java.io.Serializable

/**
 *Description  个人信息采集建清单
 */
class PersonalInformationCollectionListActivity : BaseActivity(), CommonTitle.OnTitleClickListener,
    View.OnClickListener {

    /**
     * After initData each of these three lists holds exactly two entries, purpose first and then
     * scene. The details screen shows them in that order.
     */
    private val passwordData: MutableList<PersonalInformationCollectionInfo> = mutableListOf()
    private val pictureData: MutableList<PersonalInformationCollectionInfo> = mutableListOf()
    private val locationData: MutableList<PersonalInformationCollectionInfo> = mutableListOf()

    override fun initData() {
        // These two labels are the first constructor argument of the entries in all three lists.
        // Only the second argument changes per category.
        val purpose = getString(R.string.setting_personal_info_purpose)
        val scene = getString(R.string.setting_personal_info_scene)
        passwordData.add(
            PersonalInformationCollectionInfo(
                purpose,
                getString(R.string.setting_personal_info_purpose_password)
            )
        )
        passwordData.add(
            PersonalInformationCollectionInfo(
                scene,
                getString(R.string.setting_personal_info_scene_password)
            )
        )
        // The location and picture scene texts come from the *_content_* resources, while the
        // password scene text uses *_scene_*.
        locationData.add(
            PersonalInformationCollectionInfo(
                purpose,
                getString(R.string.setting_personal_info_purpose_location)
            )
        )
        locationData.add(
            PersonalInformationCollectionInfo(
                scene,
                getString(R.string.setting_personal_info_content_location)
            )
        )
        pictureData.add(
            PersonalInformationCollectionInfo(
                purpose,
                getString(R.string.setting_personal_info_purpose_picture)
            )
        )
        pictureData.add(
            PersonalInformationCollectionInfo(
                scene,
                getString(R.string.setting_personal_info_content_picture)
            )
        )

    }

    override fun initView() {
    }

    override fun initListener() {
        // These views come from the inflated layout, so listeners can only be attached after
        // setContentView.
        title_personal_information_collection_list!!.setOnTitleClickListener(this)
        tx_password!!.setOnClickListener(this)
        tx_location!!.setOnClickListener(this)
        tx_photo!!.setOnClickListener(this)
    }

    /**
     * Index 0 finishes the screen. Other indexes do nothing.
     */
    override fun onCommonTitleClick(index: Int) {//设置title回调
        when (index) {
            0 -> {
                finish()
            }
        }
    }

    /**
     * Each branch pairs a title resource with its list. For example, tapping tx_location sends
     * setting_personal_info_title_location together with locationData. Ids other than these three
     * open nothing.
     */
    override fun onClick(v: View) { // 对象跳参数
        var title: String
        when (v.id) {
            R.id.tx_password -> {
                title = getString(R.string.setting_personal_info_title_password)
                openDetails(title, passwordData)
            }

            R.id.tx_location -> {
                title = getString(R.string.setting_personal_info_title_location)
                openDetails(title, locationData)
            }
            R.id.tx_photo -> {
                title = getString(R.string.setting_personal_info_title_picture)
                openDetails(title, pictureData)
            }
        }
    }

    /**
     * The items are written into the intent, so the details screen works on its own deserialized
     * list.
     */
    private fun openDetails(
        title: String,
        items: List<PersonalInformationCollectionInfo>
    ) {
        val intent = Intent(
            this@PersonalInformationCollectionListActivity,
            PersonalInformationCollectionDetailsActivity::class.java
        )
        // These keys must match COLLECTION_TITLE and COLLECTION_DATA in the details activity,
        // where they are private.
        intent.putExtra("Collection_Title", title)
        // The lists come from mutableListOf, which returns an ArrayList on the JVM, so the
        // Serializable cast succeeds. The entries are serialized along with the list.
        intent.putExtra("Collection_Data", items as Serializable)
        startActivity(intent)
    }

    override fun setContentView() {
        setContentView(R.layout.activity_personal_information_collection_list)
    }
}
