package kotlinx.android.synthetic.main.activity_personal_information_collection_list

import android.widget.TextView
import com.talberel.ui.title.CommonTitle
import android.app.Activity
import com.talberel.settingcomponet.R

// The views of layout activity_personal_information_collection_list, found by id (the imports the old Kotlin Android Extensions served).
val Activity.title_personal_information_collection_list: CommonTitle get() = findViewById(R.id.title_personal_information_collection_list)
val Activity.tx_password: TextView get() = findViewById(R.id.tx_password)
val Activity.tx_location: TextView get() = findViewById(R.id.tx_location)
val Activity.tx_photo: TextView get() = findViewById(R.id.tx_photo)
