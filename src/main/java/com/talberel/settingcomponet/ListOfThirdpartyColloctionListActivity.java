/*
 * A plain AppCompat activity that only inflates its list layout when created, with no state, data
 * loading or listeners.
 */
package com.talberel.settingcomponet;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ListOfThirdpartyColloctionListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_thirdparty_colloction_list);
    }
}
