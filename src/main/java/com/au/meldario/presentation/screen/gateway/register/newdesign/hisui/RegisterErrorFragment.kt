/*
 * Shows a registration error: a title, an error code and a list of ErrorExplain rows in a
 * RecyclerView. All three are plain fields set on the instance before it is shown, and they are
 * read once in onViewCreated. The OK button sends an analytics event whose category depends on the
 * error code, then back returns to the "SelectWPSFragment" back stack entry and keeps it.
 */
package com.au.meldario.presentation.screen.gateway.register.newdesign.hisui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRegisterErrorNewdesignBinding
import com.au.gartanix.databinding.ViewRegisterErrorNewdesignBinding
import com.jakewharton.rxbinding2.view.RxView

class RegisterErrorFragment: CommonFragment() {
    private val binding by viewBinding(FragmentRegisterErrorNewdesignBinding::bind)
    companion object {
        fun create(): RegisterErrorFragment = RegisterErrorFragment()
    }

    /**
     * Defaults are empty, so an unset fragment shows a blank title and no rows. These fields are
     * read only in onViewCreated, so later changes do not reach the screen.
     */
    var title: String = ""
    var errorCode: String = ""
    var explains: List<ErrorExplain> = emptyList()

    // Call forms for callers written as setTitle(x) etc.; the JVM names differ from the setters.
    @JvmName("changeTitle") fun setTitle(value: String) { title = value }
    @JvmName("changeErrorCode") fun setErrorCode(value: String) { errorCode = value }
    @JvmName("changeExplains") fun setExplains(value: List<ErrorExplain>) { explains = value }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_register_error_newdesign, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackBtn(binding.root)
        binding.title.setText(title)
        // The code is wrapped in fixed text, so an empty code still shows the surrounding label.
        binding.errorCode.setText("(エラーコード：$errorCode)")
        binding.explainList.apply {
            this.layoutManager = LinearLayoutManager(requireContext())
            // The adapter keeps the list given at view creation; an empty list simply shows no
            // rows.
            this.adapter = RecyclerAdapter(requireContext(), explains)
        }

        // Analytics category depends on the error code
        val action = when(errorCode) {
            "030","031","032","033" -> { "HISUI登録失敗(${errorCode})" }
            "034","035"       -> { "おすすめ設定失敗(${errorCode})" }
            else -> { "設定失敗" }
        }

        // The action label is chosen once, before subscribing. For example, "034" gives the second
        // label with "(034)" appended, while "099" matches no case and gets the fixed label
        // without a code.
        RxView.clicks(binding.okBtn).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking(action,"タップ","もう一度登録する")
            back()
        }
    }

    override fun back() {
        // A null activity means the fragment is detached, and parentFragmentManager would throw
        // then, so nothing is done.
        if (activity != null) {
            // Flag 0 pops every entry above the latest one named "SelectWPSFragment" but keeps
            // that entry, so the user lands back on the selection screen.
            parentFragmentManager.popBackStack("SelectWPSFragment", 0)
        }
    }

    /**
     * Its explains parameter shadows the fragment's field and holds whatever list was passed when
     * the view was built.
     */
    private inner class RecyclerAdapter(val context: Context, val explains: List<ErrorExplain>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // attachToParent is false because the RecyclerView attaches item views itself.
            val itemBinding = ViewRegisterErrorNewdesignBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(itemBinding)
        }

        override fun getItemCount() = explains.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ViewHolder).let {
                it.mainText.text = explains[position].title
                it.subText.text = explains[position].description
            }
        }

        /**
         * Keeps the two text views so each bind sets text without looking them up again.
         */
        private inner class ViewHolder(itemBinding: ViewRegisterErrorNewdesignBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            val mainText: TextView = itemBinding.mainTextView
            val subText: TextView =itemBinding.subTextView
        }
    }



}
