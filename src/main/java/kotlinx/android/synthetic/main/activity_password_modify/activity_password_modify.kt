/*
 * Gives an Activity typed access to the views of layout activity_password_modify. Each getter runs
 * findViewById on the content view at every read, so the getters work only after setContentView
 * with that layout. Only the Activity receiver is declared.
 */
package kotlinx.android.synthetic.main.activity_password_modify

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.mm.dss.login.R
import com.talberel.ui.title.CommonTitle
import password.PasswordStrengthView

// The views of layout activity_password_modify, found by id (the imports the old Kotlin Android Extensions served).
val Activity.title_password: CommonTitle get() = findViewById(R.id.title_password)
val Activity.tv_password_modify_title: TextView get() = findViewById(R.id.tv_password_modify_title)
/**
 * Typed as plain View, so only View members are available without a cast.
 */
val Activity.group_old_password: View get() = findViewById(R.id.group_old_password)
val Activity.et_old_password: EditText get() = findViewById(R.id.et_old_password)
val Activity.et_new_password: EditText get() = findViewById(R.id.et_new_password)
val Activity.et_new_password_review: EditText get() = findViewById(R.id.et_new_password_review)
val Activity.iv_old_code_view: ImageView get() = findViewById(R.id.iv_old_code_view)
val Activity.iv_new_code_view: ImageView get() = findViewById(R.id.iv_new_code_view)
val Activity.iv_new_review_code_view: ImageView get() = findViewById(R.id.iv_new_review_code_view)
/**
 * The result is cast to PasswordStrengthView, so another class under this id throws
 * ClassCastException.
 */
val Activity.layout_password_strength: PasswordStrengthView get() = findViewById(R.id.layout_password_strength)
val Activity.tv_password_rule: TextView get() = findViewById(R.id.tv_password_rule)
val Activity.btn_password_sure: TextView get() = findViewById(R.id.btn_password_sure)
