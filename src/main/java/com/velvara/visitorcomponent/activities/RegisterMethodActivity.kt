/*
 * Lets the user choose registration methods with two checkboxes and returns the choice as a
 * comma-joined code string. start passes a mode and the current codes and launches with request
 * code 100. initData pre-checks the boxes from those extras, and the confirm button rebuilds the
 * string from the checkbox state. The result goes back under "reg_method_back" with result code 1.
 * The title click finishes the activity without setting any result.
 */
package com.velvara.visitorcomponent.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import com.velvara.visitorcomponent.R
import com.talberel.base.BaseActivity
import com.talberel.ui.title.CommonTitle

class RegisterMethodActivity : BaseActivity() {
    private var regMethod: Int = 0
    private var regMethodType: String = ""

    companion object {
        fun start(context: Activity, mode: Int, regMethod: String) {
            val intent = Intent(context, RegisterMethodActivity::class.java)
            intent.putExtra("reg_method", mode)
            intent.putExtra("reg_method_type", regMethod)
            // The caller's onActivityResult sees request code 100.
            ActivityCompat.startActivityForResult(context, intent, 100, null)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.register_method_activity)
    }

    override fun initView() {

    }

    override fun initData() {
        regMethod = intent.getIntExtra("reg_method",0)
        // start always puts this extra, so this read relies on the activity being launched through
        // start.
        regMethodType = intent.getStringExtra("reg_method_type")!!
        // RegMethodType,1 means plate number, 2 means passport, and the type is a string combining with numbers and comma
        if (regMethod == 1) {
            // Only the exact strings "1", "2" and "1,2" pre-check anything; "2,1" or any other
            // value leaves both boxes unchecked.
            when (regMethodType) {
                "1" -> findViewById<CheckBox>(R.id.tv_plate_number).isChecked = true
                "2" -> findViewById<CheckBox>(R.id.tv_passport).isChecked = true
                "1,2" -> {
                    findViewById<CheckBox>(R.id.tv_plate_number).isChecked = true
                    findViewById<CheckBox>(R.id.tv_passport).isChecked = true
                }
            }
        } else if (regMethod == 2) {
            // Mode 2 hides the ll_reg_method layout, and only the plate-number code "1" is
            // pre-checked.
            findViewById<LinearLayout>(R.id.ll_reg_method).visibility = View.GONE
            if (regMethodType == "1") {
                findViewById<CheckBox>(R.id.tv_plate_number).isChecked = true
            }
        }
    }

    override fun initListener() {
        findViewById<CommonTitle>(R.id.title_reg_method).setOnTitleClickListener(object : CommonTitle.OnTitleClickListener{
            override fun onCommonTitleClick(type: Int) {
                finish()
            }
        })
        findViewById<Button>(R.id.btn_reg_sure).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                returnRegMethodResult()
            }
        })
    }

    private fun returnRegMethodResult() {
        val isPlateNumberChecked = findViewById<CheckBox>(R.id.tv_plate_number).isChecked
        val isPassportChecked = findViewById<CheckBox>(R.id.tv_passport).isChecked
        var regMethodType = ""
        if (regMethod == 1) {
            // Both boxes must be tested first, or checking both would return "1"; with neither box
            // checked the result is "".
            regMethodType = when {
                isPlateNumberChecked && isPassportChecked -> "1,2"
                isPlateNumberChecked -> "1"
                isPassportChecked -> "2"
                else -> ""
            }
        }
        // In mode 2 only the plate box counts, so the result is "1" or ""; any other mode also
        // returns "".
        if (regMethod == 2) {
            if (isPlateNumberChecked) {
                regMethodType = "1"
            }
        }
        // 设置返回结果
        val result = Intent()
        result.putExtra("reg_method_back", regMethodType)
        // Result code 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK, so the caller has to
        // check for 1.
        setResult(1, result)
        finish()
    }
}
