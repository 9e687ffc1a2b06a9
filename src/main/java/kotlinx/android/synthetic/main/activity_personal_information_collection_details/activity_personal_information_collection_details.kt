package kotlinx.android.synthetic.main.activity_personal_information_collection_details

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talberel.ui.title.CommonTitle
import android.app.Activity
import com.talberel.settingcomponet.R

// The views of layout activity_personal_information_collection_details, found by id (the imports the old Kotlin Android Extensions served).
val Activity.ct_personal_information_details: CommonTitle get() = findViewById(R.id.ct_personal_information_details)
val Activity.tv_collection_title: TextView get() = findViewById(R.id.tv_collection_title)
val Activity.rv_personal_information_details: RecyclerView get() = findViewById(R.id.rv_personal_information_details)
