package kotlinx.android.synthetic.main.activity_main_recent_play

import androidx.recyclerview.widget.RecyclerView
import com.talberel.ui.title.CommonTitle
import android.app.Activity
import com.talberel.mainpagemodule.R

// The views of layout activity_main_recent_play, found by id (the imports the old Kotlin Android Extensions served).
val Activity.title_recent: CommonTitle get() = findViewById(R.id.title_recent)
val Activity.recycler_recent: RecyclerView get() = findViewById(R.id.recycler_recent)
