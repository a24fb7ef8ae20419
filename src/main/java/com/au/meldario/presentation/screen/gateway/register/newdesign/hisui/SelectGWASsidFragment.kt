/*
 * Lets the user pick a Wi-Fi SSID and type its password, then passes the gateway id, SSID and
 * password to WaitSelectGWASsidFragment. The SSID list from the arguments has "noname" removed, is
 * sorted, and is shown in a spinner with escaped bytes decoded for display. The spinner position
 * indexes back into the undecoded list, so the raw SSID is what gets sent. A link opens
 * RegisterErrorFragment with router hints, and both taps send analytics events.
 */
package com.au.meldario.presentation.screen.gateway.register.newdesign.hisui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSelectGwaSsidNewdesignBinding
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.textChanges

class SelectGWASsidFragment : CommonFragment() {
    companion object {
        const val GATEWAY_ID = "gateway_id"
        const val SSID_LIST = "ssid_list"

        /**
         * Values go into the arguments Bundle so they survive the fragment being rebuilt.
         */
        fun create(
            gatewayId: String,
            ssidList: ArrayList<String>
        ) =
            SelectGWASsidFragment().apply {
                arguments = Bundle().apply {
                    putString(GATEWAY_ID, gatewayId)
                    putStringArrayList(SSID_LIST, ssidList)
                }
            }
    }

    private val binding: FragmentSelectGwaSsidNewdesignBinding by viewBinding(FragmentSelectGwaSsidNewdesignBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_select_gwa_ssid_newdesign, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackBtn(binding.root)

        // A missing list becomes empty, which keeps the Next button disabled.
        val wifiList = requireArguments().getStringArrayList(SSID_LIST) ?: arrayListOf()
        val ssidList: List<String> = wifiList.filter { ssid ->
            return@filter ssid != "noname"
        }.sorted()
        // The mapped display list keeps the order and size of ssidList, so a spinner position
        // means the same entry in both.
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            ssidList.map { ssid ->
                if (ssid.contains("\\x")) {
                    //convert to unicode
                    try {
                        // "\xE3\x81\x82" splits to ["", "E3", "81", "82"]. The first chunk is
                        // kept as plain text, and the bytes E3 81 82 are decoded as UTF-8. Any non-hex chunk
                        // throws, and the raw SSID is shown instead.
                        ssid.substringBefore("\\x") + ssid.split("\\x").drop(1).map {
                            // toByte keeps the low 8 bits, so "E3" parses to 227 and becomes the
                            // byte -29, which is still 0xE3.
                            it.toInt(16).toByte()
                        }.toByteArray().toString(Charsets.UTF_8)
                    } catch (e: Exception) {
                        //ignore
                        ssid
                    }

                } else {
                    ssid
                }
            }.toMutableList()
        )
        binding.spinnerSsid.adapter = adapter

        RxView.clicks(binding.noSsidLink).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking(
                "おすすめ設定入力",
                "タップ",
                "SSIDがない"
            )
            // Fixed error screen with code "031" and three router checks; it is added to the back
            // stack, so going back returns here.
            val fragment = RegisterErrorFragment.create().apply {
                title = "無線LANルータの設定をご確認の上、もう一度やり直してください"
                errorCode = "031"
                explains = listOf(
                    ErrorExplain(
                        title = "2.4GHzに対応しているか",
                        description = "2.4GHzに対応していない場合は、LANケーブルで設定してください。"
                    ),
                    ErrorExplain(
                        title = "2.4GHzがOFFになっていないか",
                        description = "2.4GHzをONにしてください。手順はご自宅の無線LANルータの説明書をご確認ください。"
                    ),
                    ErrorExplain(
                        title = "ステルスモードになっていないか",
                        description = "ステルスモードを解除してください。手順はご自宅の無線LANルータの説明書をご確認ください。"
                    ),
                )
            }
            Transits.slide(parentFragmentManager)
                .replace(
                    R.id.container, fragment
                ).addToBackStack(null).commit()
        }

        RxView.clicks(binding.nextBtn).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking(
                "おすすめ設定入力",
                "タップ",
                "登録する"
            )
            // Throws if the fragment was built without create().
            val _gatewayId = requireArguments().getString(GATEWAY_ID)!!
            // Next is enabled only when ssidList is non-empty, so the spinner has a valid position
            // here; the raw, undecoded SSID is read.
            val ssid = ssidList[binding.spinnerSsid.selectedItemPosition]
            val password = binding.editTextPassword.text.toString()

            Transits.slide(parentFragmentManager)
                .replace(
                    R.id.container, WaitSelectGWASsidFragment.create(
                        gatewayId = _gatewayId,
                        ssid = ssid,
                        password = password
                    )
                ).addToBackStack(null).commit()
        }

        // Starts disabled; RxBinding's textChanges emits the current text on subscribe, so the
        // state is recomputed at once.
        binding.nextBtn.isEnabled = false
        binding.editTextPassword.textChanges().subscribe {
            // Any non-empty password enables Next; its length and content are not checked.
            binding.nextBtn.isEnabled = ssidList.isNotEmpty() && it.isNotEmpty()
        }
    }

    override fun back() {
        // A plain pop returns to whatever screen pushed this one.
        parentFragmentManager.popBackStack()
    }
}
