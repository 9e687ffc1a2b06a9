/*
 * A bottom-sheet dialog lists the given sources, each with a selection mark. Tapping a row flips
 * that source's isSelect in mSelectSources, redraws only that row and reports the position and new
 * state to the callback. "Clear all" empties the same list, refreshes the adapter, notifies the
 * callback and dismisses. The ArrayList passed in is the one being changed, so the caller's
 * reference sees every toggle and the clear. The no-argument constructor gives an empty list and
 * no callback, so a re-created dialog shows no rows and reports nothing.
 */
package com.talberel.alarm.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.business.entity.AlarmSpecialSource
import com.talberel.alarm.R
import com.talberel.base.BaseBottomDialogFragment

class AlarmSpecialSourceDialog(val mSelectSources:ArrayList<AlarmSpecialSource>, val mCallback:SelectCallback?) :
    BaseBottomDialogFragment(), View.OnClickListener {
    /**
     * Used by the fragment manager when it re-creates the dialog: an empty list and no callback.
     */
    constructor() : this(ArrayList(), null)

    /**
     * Assigned in onCreateView; onClick needs it, which works because the clear-all button only
     * exists once that view is built.
     */
    lateinit var mSelectSourceAdapter:SourceAdapter
    /**
     * Removes every entry instead of unselecting them, so the list is empty when onClearAll runs
     * and the dialog closes.
     */
    override fun onClick(v: View?) {
        mSelectSources.clear()
        mSelectSourceAdapter.notifyDataSetChanged()
        mCallback?.onClearAll()
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_alarm_special_source_dialog, container, false)
        val selectSource = view.findViewById<View>(R.id.recycler_sources) as RecyclerView
        val clearAll = view.findViewById<View>(R.id.tx_clear_all) as TextView
        clearAll.setOnClickListener(this)
        mSelectSourceAdapter = SourceAdapter()
        selectSource.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        selectSource.adapter = mSelectSourceAdapter
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The index passed to onSelectChanged is the row position, which is also the index into
     * mSelectSources at the moment of the tap.
     */
    interface SelectCallback{
        fun onSelectChanged(index:Int,check:Boolean)
        fun onClearAll()
    }

    inner class SourceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
        override fun getItemCount(): Int {
            return mSelectSources.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return SourceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_alarm_special_source_select_layout, parent, false))
        }

        /**
         * The click listener is replaced on each bind and captures this position. It flips
         * isSelect, redraws just this row through notifyItemChanged, then reports the flipped
         * value.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as SourceViewHolder).ruleName?.setText(mSelectSources[position].name)
            holder.ruleCheck?.isSelected = mSelectSources[position].isSelect
            holder.itemView.setOnClickListener {
                mSelectSources[position].isSelect = !mSelectSources[position].isSelect
                notifyItemChanged(position)
                mCallback?.onSelectChanged(position, mSelectSources[position].isSelect)
            }
        }

        /**
         * view!! throws if no view is given. Both child views are looked up once here and stay
         * null if the item layout lacks those ids; the safe calls in onBindViewHolder then skip
         * them.
         */
        inner class SourceViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
            private var imgRuleCheck: ImageView?
            private var tvRuleName: TextView?
            val ruleCheck: ImageView?
                get() = imgRuleCheck
            val ruleName: TextView?
                get() = tvRuleName

            init {
                imgRuleCheck = itemView.findViewById(R.id.img_rule_check)
                tvRuleName = itemView.findViewById(R.id.tx_rule_name)
            }
        }
    }
}
