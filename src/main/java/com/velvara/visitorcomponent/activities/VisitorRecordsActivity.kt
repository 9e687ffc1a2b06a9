/*
 * Shows a VisitorRecordsFragment in the fl_visitor container and closes itself when a screen it
 * started returns RESULT_OK.
 */
package com.velvara.visitorcomponent.activities

import android.content.Intent
import com.velvara.visitorcomponent.R
import com.velvara.visitorcomponent.fragments.VisitorRecordsFragment
import com.talberel.base.BaseActivity

class VisitorRecordsActivity :BaseActivity(){
    override fun setContentView() = setContentView(R.layout.visitor_activity)

    override fun initView() {

    }

    override fun initData() {
        // replace swaps out whatever fragment is in the container, and each call commits a new
        // fragment instance.
        supportFragmentManager.beginTransaction().replace(R.id.fl_visitor,VisitorRecordsFragment()).commit()
    }

    override fun initListener() {
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code counts here; only RESULT_OK finishes the activity, and any other result
        // leaves it open.
        if(resultCode == RESULT_OK){
            finish()
        }

    }

}
