/*
 * Hosts one FaceHomeFragment and passes it the intent's database type (-1 if missing) and picture
 * URL (empty if missing).
 */
package com.talberel.intelligentsearchcomponent.ui.face.home

import com.talberel.base.BaseFragmentActivity

class FaceHomeActivity : BaseFragmentActivity<FaceHomeFragment>() {

    override fun createHostFragment(): FaceHomeFragment =
        FaceHomeFragment.newInstance(intent.getIntExtra("face_check_db_type",-1),intent.getStringExtra("pic_url_key") ?: "")
}
