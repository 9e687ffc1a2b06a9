/*
 * Lets the user pick passenger-flow groups, in single or multiple mode, and returns the chosen ids
 * to the caller. initData seeds selectedData from the launching intent, hands it to the adapter
 * and starts update. update fetches the groups off the main thread and marks each one selected if
 * its id is in selectedData. The adapter reports changes through onSelectChanged, which keeps
 * selectedData and the confirm button in step. Coroutines run on the main dispatcher under one Job
 * that onDestroy cancels.
 */
package com.talberel.passengerflowcomponent.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.dorrevio.PassengerGroupAdapter
import com.talberel.base.BaseActivity
import com.talberel.passengerflowcomponent.R
import com.talberel.ui.loading.LoadRefreshLayout
import com.talberel.ui.title.CommonTitle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.android.synthetic.main.activity_passenger_flow_group.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.PassengerFlowRepository

class DorreVioGroupActivity : BaseActivity(), LoadRefreshLayout.RefreshListener,
    CoroutineScope, PassengerGroupAdapter.SelectCallback {

    private lateinit var adapter: PassengerGroupAdapter
    /**
     * Rebuilt as a whole on each selection change rather than patched, so it mirrors
     * adapter.selectedIds exactly.
     */
    private val selectedData = arrayListOf<String>()

    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * The selected flag is not used. The button is enabled only while at least one id is chosen.
     */
    override fun onSelectChanged(selected: Boolean) {
        tv_rly_passenger_flow_rule_sure.isEnabled = adapter.selectedIds.isNotEmpty()
        selectedData.clear()
        selectedData.addAll(adapter.selectedIds)
    }

    override fun initData() {
        val singleRuleMode = intent.getBooleanExtra("KEY_SINGLE_RULE_MODE", false)

        if (singleRuleMode){
            // Both extras are read with !!, so launching without the extra for the chosen mode
            // throws here.
            selectedData.add(intent.getStringExtra("KEY_RULE_ACTIVITY_SINGLE_DATA")!!)
        }else{
            selectedData.addAll(intent.getStringArrayListExtra("KEY_RULE_ACTIVITY_DATA")!!)
        }
        adapter = PassengerGroupAdapter(this, this, singleRuleMode)
        if (selectedData.isNotEmpty()) {
            adapter.selectGroups(selectedData)
        }
        rv_passenger_flow_rule.layoutManager = LinearLayoutManager(this)
        rv_passenger_flow_rule.adapter = adapter
        baseUiProxy.showProgressDialog(true)
        update(true, true)
    }

    override fun initListener() {
        ct_passenger_flow_rule_title.setOnTitleClickListener(object :CommonTitle.OnTitleClickListener{
            override fun onCommonTitleClick(click: Int) {
                if (click == 0) {
                   this@DorreVioGroupActivity.onBackPressed()
                }
            }
        })

        tv_rly_passenger_flow_rule_sure.setOnClickListener {
            // Returns the ids under the same key that multi mode reads them from, with result code
            // 32 for the caller to match.
            intent = Intent()
            intent.putStringArrayListExtra("KEY_RULE_ACTIVITY_DATA", adapter.selectedIds)
            setResult(32, intent)
            finish()
        }
        srl_passenger_flow_rule.setRefreshLayoutListener(this)

    }

    override fun initView() {
        srl_passenger_flow_rule.setLoadMoreEnable(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // CoroutineScope.cancel throws when the context has no Job. This context carries
        // the activity's job, so running fetches are cancelled here.
        if(coroutineContext[Job] != null)
            this.cancel()
    }

    private fun update(isRefresh: Boolean, clearFirst: Boolean) {
        // If the fetch or the UI update throws, the lines after the failure are skipped. The
        // handler attached to this launch then clears the progress dialog and the refresh spinner
        // in their place.
        launch (
            GroupExceptionHandler(this, isRefresh)
        ) {
                withContext(Dispatchers.Default) {
                    val data = PassengerFlowRepository.getInstance().getPassengerGroups("")
                    withContext(Dispatchers.Main) {
                        //执行UI更新
                        if (clearFirst) {
                            adapter.clearGroups()
                        }
                        data.forEach {
                            // Selection is taken from selectedData, which follows the user's
                            // changes, so a refresh keeps the current set.
                            it.isSelect = selectedData.contains(it.id)
                        }
                        adapter.addGroups(data)
                        tv_rly_passenger_flow_rule_sure.isEnabled = adapter.selectedIds.isNotEmpty()
                    }
                }
                // Runs after withContext returns, back on this launch's main dispatcher.
                baseUiProxy.dismissProgressDialog()
                if (isRefresh) {
                    srl_passenger_flow_rule.stopRefresh()
                }
            }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_passenger_flow_group)
    }

    override fun onLoadMore() { }
    override fun onRefresh() {
        update(true, true)
    }

    private class GroupExceptionHandler(private val activity: DorreVioGroupActivity, private val isRefresh: Boolean):
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler{
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            activity.baseUiProxy.dismissProgressDialog()
            if(isRefresh){
                activity.srl_passenger_flow_rule.stopRefresh()
            }
        }
    }

}
