/*
 * Shows the texts detected in an EasyRegisterResult as a plain list and hands the one the user
 * taps back to whoever started the hosting activity. call() stores the result in the fragment
 * arguments, and onViewCreated reads it back under the same KEY_RESULT. A tap sends an analytics
 * event, sets RESULT_OK with the chosen text under KEY_ACTIVITY_RESULT, and finishes the activity.
 */
package com.au.meldario.presentation.screen.denka.screen.product.register.easyregister

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SimpleAdapter
import androidx.fragment.app.Fragment

import com.au.meldario.application.HomeApp
import com.au.meldario.domain.denka.entity.EasyRegisterResult
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentDenkaEasyRegisterSelectBinding
import com.au.gartanix.ui.GHomeFragment

class DenkaEasyRegisterSelectFragment : GHomeFragment() {

    private val binding: FragmentDenkaEasyRegisterSelectBinding by viewBinding(FragmentDenkaEasyRegisterSelectBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        title = "型番の選択"
        return inflater.inflate(
            R.layout.fragment_denka_easy_register_select,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragment = this
        // requireArguments throws if the fragment was created without arguments, so it must be
        // built through call() or given a bundle some other way.
        val result: EasyRegisterResult? = requireArguments().getParcelable(KEY_RESULT)

        // A null result or a null results list gives an empty list, so the screen shows no rows;
        // two detected entries give two rows, each a one-entry map keyed "title".
        val list = if (result != null && result.results != null) {
            result.results.map { res ->
                mapOf("title" to res.detectedText)
            }
        } else {
            emptyList()
        }

        with(binding) {
            // The "title" key in the from-array must match the map key built above, or rows render
            // blank.
            registeSelectList.adapter = SimpleAdapter(
                activity,
                list,
                android.R.layout.simple_list_item_1,
                arrayOf("title"),
                intArrayOf(android.R.id.text1)
            )

            // The adapter shows rows in list order, so position indexes straight into list.
            registeSelectList.setOnItemClickListener { parent, view, position, id ->
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "家電かんたん登録",
                    "タップ",
                    "選択"
                )

                val intent = Intent()
                val bundle = Bundle()
                bundle.putString(KEY_ACTIVITY_RESULT, list[position]["title"] as String)
                intent.putExtras(bundle)
                // The result goes to the activity hosting this fragment; finishing it delivers the
                // chosen text to that activity's caller.
                fragment.requireActivity().setResult(Activity.RESULT_OK, intent)
                fragment.requireActivity().finish()
            }
        }

    }

    companion object {

        const val KEY_RESULT = "result"
        const val KEY_ACTIVITY_RESULT = "activity_result"

        /**
         * Factory that packs the result into the arguments read in onViewCreated.
         */
        fun call(easyRegisterResult: EasyRegisterResult): Fragment {
            return DenkaEasyRegisterSelectFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_RESULT, easyRegisterResult)
                }
            }
        }

    }

}
