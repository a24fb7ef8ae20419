/*
 * Persists grid orderings and a terms agreement flag in the given SharedPreferences. Each list is
 * stored as a JSON string array through Gson and decoded again on every read, so callers always
 * get a fresh list rather than a cached one.
 */
package com.au.meldario.data.storage

import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ContractModel(preferences: SharedPreferences) {
    /**
     * The store that every property reads from and writes to on each access.
     */
    var mPreferences: SharedPreferences = preferences

    companion object {
        private const val KEY_OWNED_DENKA_GRID_SORTED_ID_LIST = "owned_denka_grid_sorted_id_list"
        private const val KEY_WISH_DENKA_GRID_SORTED_ID_LIST = "wish_denka_grid_sorted_id_list"
        private const val KEY_REMOCON_GRID_SORTED_ID_LIST = "remocon_grid_sorted_id_list"
        private const val KEY_LOCK_02_TERMS_OF_SERVICE_IS_AGREE = "lock_02_terms_of_service_is_agree"
    }

    /**
     * The getter falls back to "[]" when the key is absent, so a first read yields an empty list.
     * The setter uses apply(), which commits asynchronously.
     */
    var ownedDenkaGridSortedList: List<String>
        get() {
            val json = mPreferences.getString(KEY_OWNED_DENKA_GRID_SORTED_ID_LIST, "[]")
            // The anonymous TypeToken subclass keeps the List<String> element type that erasure
            // would otherwise drop.
            val listType = object : TypeToken<List<String>>() {}.type
            return Gson().fromJson(json, listType)
        }
        set(value) = mPreferences.edit().putString(KEY_OWNED_DENKA_GRID_SORTED_ID_LIST, Gson().toJson(value)).apply()

    var wishDenkaGridSortedList: List<String>
        get() {
            val json = mPreferences.getString(KEY_WISH_DENKA_GRID_SORTED_ID_LIST, "[]")
            val listType = object : TypeToken<List<String>>() {}.type
            return Gson().fromJson(json, listType)
        }
        set(value) = mPreferences.edit().putString(KEY_WISH_DENKA_GRID_SORTED_ID_LIST, Gson().toJson(value)).apply()

    var remoconGridSortedList: List<String>
        get() {
            val json = mPreferences.getString(KEY_REMOCON_GRID_SORTED_ID_LIST, "[]")
            val listType = object : TypeToken<List<String>>() {}.type
            return Gson().fromJson(json, listType)
        }
        set(value) = mPreferences.edit().putString(KEY_REMOCON_GRID_SORTED_ID_LIST, Gson().toJson(value)).apply()

    /**
     * Reads false until a value has been written.
     */
    var lock02TermsOfServiceIsAgree: Boolean
        get() = mPreferences.getBoolean(KEY_LOCK_02_TERMS_OF_SERVICE_IS_AGREE, false)
        set(value) = mPreferences.edit().putBoolean(KEY_LOCK_02_TERMS_OF_SERVICE_IS_AGREE, value).apply()

}
