/*
 * Shows the empty-result screen of a face search. It reads a picture URL and a result code from
 * the launching intent, lets the title bar's first button close the screen, and picks the title
 * and hint text from that code.
 */
package com.talberel.intelligentsearchcomponent.ui.face.check.result

import com.talberel.base.BaseActivity
import com.talberel.intelligentsearchcomponent.R
import com.talberel.ui.title.CommonTitle
import kotlinx.android.synthetic.main.activity_face_search_none.*

class FaceNoneResultActivity : BaseActivity() {

    private var picUrl: String? = null
    private var searchResult: Int? = null

    override fun setContentView() {
        setContentView(R.layout.activity_face_search_none)
    }

    override fun initView() {
        picUrl = intent.getStringExtra("pic_url_key")
        // A missing extra gives 0, which matches no listed code and so falls to the else branch.
        searchResult = intent.getIntExtra("search_result_key",0)

        ct_action_bar.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(position: Int) {
                // Position 0 of the title bar acts as the back button; other positions are
                // ignored.
                if (position == 0) {
                    finish()
                }
            }
        })
        // title and hint text depend on the search result code
        when{
            // Codes 1, 2 and 4 change only the title and keep the layout's own hint text. Code 8
            // and every other value, such as the default 0, also replace the hint.
            searchResult==1 -> ct_action_bar.setTitle(resources.getString(R.string.intelligent_query_result))
            searchResult==2 -> ct_action_bar.setTitle(resources.getString(R.string.intelligent_id_num))
            searchResult==4  -> ct_action_bar.setTitle(resources.getString(R.string.intelligent_matched_result))
            searchResult==8 -> {
                ct_action_bar.setTitle(resources.getString(R.string.intelligent_matched_result))
                tv_none_data.text=resources.getString(R.string.intelligent_search_none)
            }
            else->{
                ct_action_bar.setTitle(resources.getString(R.string.intelligent_matched_result))
                tv_none_data.text=resources.getString(R.string.intelligent_search_none_input_again)
            }
        }


    }

    override fun initData() {}

    override fun initListener() {}




}
