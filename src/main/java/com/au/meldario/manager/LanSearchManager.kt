package com.au.meldario.manager

import com.au.meldario.util.DebugLog
import com.tutk.VALI.VALIAPIs
import com.tutk.VALI.aidl.OnLanSearchListener
import com.tutk.VALI.util.LanSearchInfo

/**
 * Searches the local network (the camera's access point or the home LAN) for cameras and reports
 * the UIDs found, once the search ends.
 */
class LanSearchManager {

    interface LanSearchListener {
        fun onLanSearch(uidList: ArrayList<String>)
    }

    fun startLanSearch(listener: LanSearchListener) {
        val uidList = ArrayList<String>()
        VALIAPIs.lanSearchStart(SEARCH_TIMEOUT_SEC, object : OnLanSearchListener {
            override fun onSearched(info: LanSearchInfo?, isStopped: Boolean) {
                info?.uid?.let {
                    DebugLog.d(TAG, "found $it at ${info.ip}")
                    if (!uidList.contains(it)) uidList.add(it)
                }
                if (isStopped) {
                    listener.onLanSearch(uidList)
                }
            }
        })
    }

    companion object {
        private const val TAG = "LanSearchManager"
        private const val SEARCH_TIMEOUT_SEC = 3
    }
}
