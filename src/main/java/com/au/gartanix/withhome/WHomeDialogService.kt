/*
 * Fetches partner dialogs and publishes them one at a time on onNextDialog. Dialogs already shown
 * this session, or marked do-not-show-again, are skipped. requestUpdate loads and filters the
 * list, then publishes its head. requestNext records that head as shown, drops it and publishes
 * the next one. Do-not-show-again ids persist in SharedPreferences as a JSON array string, while
 * the shown ids live in memory until clearSession. Because onNextDialog is a PublishSubject, a
 * dialog emitted before anyone subscribes is not replayed.
 */
package com.au.gartanix.withhome

import android.content.SharedPreferences
import android.net.Uri
import com.au.meldario.application.HomeApp
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import org.json.JSONArray
import retrofit2.HttpException

class WHomeDialogService {

    companion object {
        val instance: WHomeDialogService by lazy { WHomeDialogService() }
    }

    private val preferences: SharedPreferences = HomeApp.instance.preferences()
    private var shownDialogIdsInThisSession = mutableListOf<Int>()

    val KEY_DIALOG_IDS_DONT_SHOW_AGAIN = "imori_dialog_ids_dont_show_again"

    val onNextDialog = PublishSubject.create<CorporationDialog>()
    private var dialogs: List<CorporationDialog> = arrayListOf<CorporationDialog>()
    var checkedDialogId: Int? = null

    fun requestUpdate() {
        val api = Uri.parse(HomeApp.instance.getString(R.string.api))

        WHomeApis(api).web
                .getCorporationDialogs(HomeApp.instance.serviceProperties.partnerCodeForDialog)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer {
                            // Replaces any previous list. For example, fetched ids [103, 104] with
                            // 103 already shown this session leave [104].
                            this.dialogs = it
                                    // 表示済みを除く
                                    .filter { shownDialogIdsInThisSession.contains(it.dialogId).not() }
                                    // 「次回から表示しない」が選択されているものを除く
                                    .filter { doNotShowAgainDialogIds().contains(it.dialogId).not() }
                            popDialog()
                        },
                        Consumer {
                            it.printStackTrace()
                            DebugLog.e("E", Unit.toString())
                            if (it is HttpException && it.code() == 401) {
                                throw it
                            }
                        })

    }

    fun requestNext() {
        this.dialogs.firstOrNull()?.let {
            shownDialogIdsInThisSession.add(it.dialogId)
            // With [103, 104], 103 is recorded and 104 is published next; once the list is empty,
            // nothing more is emitted.
            this.dialogs = this.dialogs.drop(1)
            popDialog()
        }
    }

    fun popDialog() {
        this.dialogs.firstOrNull()?.let {
            onNextDialog.onNext(it)
        }
    }

    fun doNotShowAgain(dialog: CorporationDialog, control: Boolean = true) {
        doNotShowAgain(dialog.dialogId, control)
    }

    fun doNotShowAgain(dialogId: Int, control: Boolean = true) {

        // A missing key reads as an empty JSON array. When control is true, the id is appended
        // without a duplicate check; when false, the array is rebuilt without the first occurrence
        // of the id.
        val jsonArray = JSONArray(preferences.getString(KEY_DIALOG_IDS_DONT_SHOW_AGAIN, "[]"))
        var newJsonArray: JSONArray

        if (control) {
            jsonArray.put(dialogId)
            newJsonArray = jsonArray
        } else {
            val mutableArrayList = toArrayList(jsonArray)
            mutableArrayList.remove(dialogId)
            newJsonArray = JSONArray(mutableArrayList)
        }

        // apply() writes to disk asynchronously, but the in-memory preferences change at once, so
        // doNotShowAgainDialogIds sees the new value immediately.
        preferences.edit()
                .putString(KEY_DIALOG_IDS_DONT_SHOW_AGAIN, newJsonArray.toString())
                .apply()

    }

    fun doNotShowAgainDialogIds(): List<Int> {

        val jsonArray = JSONArray(preferences.getString(KEY_DIALOG_IDS_DONT_SHOW_AGAIN, "[]"))

        return toArrayList(jsonArray)
    }

    fun clearSession() {
        shownDialogIdsInThisSession.clear()
    }

    private fun toArrayList(jsonArray: JSONArray): ArrayList<Int> {
        val mutableArrayList = arrayListOf<Int>()

        val count = jsonArray.length()
        for(index in 0 until count) {
            mutableArrayList.add(jsonArray.getInt(index))
        }
        return mutableArrayList
    }
}
