/*
 * Shows one category of collected personal information: a title and a list of
 * PersonalInformationCollectionInfo entries arrive as intent extras and are shown in a vertical
 * RecyclerView through PersonalInformationCollectionAdapter. initData reads views from the layout,
 * so it needs the content view set by setContentView. The title bar's first button closes the
 * screen.
 */
package com.talberel.settingcomponet

import adapter.PersonalInformationCollectionAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.business.entity.PersonalInformationCollectionInfo
import com.talberel.base.BaseActivity
import com.talberel.ui.title.CommonTitle
import kotlinx.android.synthetic.main.activity_personal_information_collection_details.*

/**
 *Description  个人信息采集清单详情界面
 */
class PersonalInformationCollectionDetailsActivity : BaseActivity(),
    CommonTitle.OnTitleClickListener {

    // Filled once in initData from the intent extra, then handed to the adapter.
    private var collectionData: MutableList<PersonalInformationCollectionInfo> = mutableListOf()

    companion object {
        // These keys must match the string literals that the list screen puts on the intent.
        private const val COLLECTION_TITLE = "Collection_Title"
        private const val COLLECTION_DATA = "Collection_Data"
    }

    override fun initData() {
        tv_collection_title.text = intent.getStringExtra(COLLECTION_TITLE)
        // Expects the extra to hold a List of PersonalInformationCollectionInfo, which is what the
        // list screen serializes.
        collectionData.addAll(intent.getSerializableExtra(COLLECTION_DATA) as List<PersonalInformationCollectionInfo>)
        var adapter = PersonalInformationCollectionAdapter(this,collectionData)
        rv_personal_information_details.layoutManager = LinearLayoutManager(this)
        rv_personal_information_details.adapter = adapter
    }

    override fun initView() {
    }

    override fun initListener() {
        ct_personal_information_details.setOnTitleClickListener(this)
    }

    // Index 0 finishes the screen. Any other index is ignored.
    override fun onCommonTitleClick(index: Int) {//设置title回调
        when(index){
            0 ->{
                finish()
            }
        }
    }


    override fun setContentView() {
        setContentView(R.layout.activity_personal_information_collection_details)
    }
}
