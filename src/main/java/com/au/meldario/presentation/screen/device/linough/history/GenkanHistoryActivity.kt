/*
 * Hosts the smart lock operation history screen. onCreate inflates the layout, sets the toolbar
 * with up navigation and a fixed title, and pushes the serial code from the intent into the shared
 * view model's serialCodeStream before any fragment is added. If the code is missing or empty, it
 * shows a toast and returns without adding GenkanHistoryFragment. The up button either pops the
 * fragment back stack or finishes the activity. Callers build the launch intent with call.
 */
package com.au.meldario.presentation.screen.device.linough.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.screen.device.linough.LinoughSmartLockViewModel
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityLinoughGenkanHistoryBinding

class GenkanHistoryActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLinoughGenkanHistoryBinding

    /**
     * Created lazily with NewInstanceFactory and scoped to this activity; onCreate is where it is
     * first accessed.
     */
    private val linoughSmartLockViewModel: LinoughSmartLockViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(LinoughSmartLockViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLinoughGenkanHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let { actionbar ->
            actionbar.setDisplayShowTitleEnabled(true)
            actionbar.setDisplayHomeAsUpEnabled(true)
            actionbar.setHomeButtonEnabled(true)
        }
        title = "スマートロック操作履歴"

        // also runs onNext only for a non-null extra, so an empty string is still emitted before
        // the isNullOrEmpty check shows the toast and stops setup.
        if (intent.getStringExtra(SERIALCODE)?.also { // データの受け取り
                linoughSmartLockViewModel.serialCodeStream.onNext(it)
            }.isNullOrEmpty()) {
            Toast.makeText(this, "想定外のエラーです", Toast.LENGTH_LONG)
                .show()
            return
        }

        // On recreation the fragment manager restores the existing fragment, so adding another one
        // is skipped.
        if (savedInstanceState != null) {
            // 状態を復元
            return
        }

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container_linough_genkan_history, GenkanHistoryFragment())
            .commit()
    }


    companion object {
        const val SERIALCODE = "serialCode"
        /**
         * Returns an Intent carrying serialCode under SERIALCODE; the caller still has to start
         * it.
         */
        fun call(context: Context, serialCode: String): Intent {
            return Intent(context.applicationContext, GenkanHistoryActivity::class.java).apply {
                putExtra(SERIALCODE, serialCode)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // With no back stack entries, up closes the screen; otherwise it removes only the top
            // fragment.
            if (supportFragmentManager.backStackEntryCount < 1) {
                finish()
            } else {
                supportFragmentManager.popBackStack()
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
