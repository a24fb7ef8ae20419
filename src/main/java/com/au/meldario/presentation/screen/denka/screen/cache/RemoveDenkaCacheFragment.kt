/*
 * Empties the app's cache directory when the remove button is clicked. The deletion runs
 * synchronously, behind a non-cancellable progress dialog. One second after the deletion loop, a
 * delayed block on the main looper dismisses the dialog and finishes the host activity. The
 * ignored flag is set for the whole run so further clicks do nothing. onDestroyView cancels the
 * pending block, closes the dialog and resets the flag, so the block never touches a torn-down
 * view.
 */
package com.au.meldario.presentation.screen.denka.screen.cache

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.util.DebugLog
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentDenkaRemoveCacheBinding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import java.io.File

class RemoveDenkaCacheFragment : GHomeFragment() {

    private val binding: FragmentDenkaRemoveCacheBinding by viewBinding {
        FragmentDenkaRemoveCacheBinding.bind(it)
    }

    /**
     * The handler is on the main looper, so the delayed close runs on the UI thread. It is also
     * the handle onDestroyView uses to cancel that close.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var progressDialog: ProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_denka_remove_cache, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(R.string.denka_settings_cache_clear))
        RxView.clicks(binding.remove).subscribe { remove() }
    }

    override fun onDestroyView() {
        // Passing null removes every pending callback, including the delayed finish posted in
        // remove().
        handler.removeCallbacksAndMessages(null)
        progressDialog?.dismiss()
        progressDialog = null
        ignored = false
        super.onDestroyView()
    }

    private fun remove() {
        // This guard is set before deleting and cleared only by the delayed block or
        // onDestroyView, so a second click during a run returns here.
        if (ignored) return
        val p = ProgressDialog(requireContext()).apply {
            setCancelable(false)
            setMessage("削除処理中です")
        }.also { it.show() }
        progressDialog = p
        ignored = true
        // Each top-level entry is deleted one by one. The cache directory itself is never deleted,
        // only its contents.
        val cache = File(requireContext().cacheDir.path)
        for (i in cache.listFiles()!!) {
            DebugLog.d(TAG, "FILE: ${i}")
            recursiveDeleteFile(i)
        }
        // The deletion has already finished by this point. The 1000 ms delay only keeps the
        // progress dialog visible before the screen closes.
        handler.postDelayed({
            ignored = false
            p.dismiss()
            progressDialog = null
            requireActivity().finish()
        }, 1000)

    }

    /**
     * Deletes depth-first, so every child is removed before its directory and the directory is
     * empty when delete() is called on it. A path that no longer exists ends the call.
     */
    private fun recursiveDeleteFile(file: File) {
        // Return if the file doesn't exist
        if (!file.exists()) {
            return
        }

        // Get all files in directory
        val files = file.listFiles()
        // listFiles() is null for a plain file, so files is dereferenced only in the directory
        // branch.
        if (file.isDirectory) {
            // Call recursively for all entries
            for (i in files!!) {
                recursiveDeleteFile(i)
            }
        }

        // Call delete to delete files and empty directory
        file.delete()
    }

    companion object {
        private const val TAG = "RemoveDenkaCacheFragment"
        fun call(): RemoveDenkaCacheFragment {
            return RemoveDenkaCacheFragment()
        }
    }
}
