/*
 * Hosts the smart lock operation screen for a single genkan lock. It reads a serial code string
 * from the Intent extras under SERIALCODE, pushes it into the activity's LinoughSmartLockViewModel
 * and places a GenkanOperationFragment in the container. Up navigation pops the fragment back
 * stack while it has entries and otherwise finishes.
 */
package com.au.meldario.presentation.screen.device.linough.operation

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.screen.device.linough.LinoughSmartLockViewModel
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityLinoughGenkanOperationBinding

/**
 * リノフ玄関用のオペレーションActivity
 */
class LinoughGenkanOperationActivity: AppCompatActivity() {

    private val linoughSmartLockViewModel: LinoughSmartLockViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(LinoughSmartLockViewModel::class.java)
    }
    private lateinit var binding :ActivityLinoughGenkanOperationBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLinoughGenkanOperationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        title = "スマートロック"

        // シリアルコードの取得　指定されていない場合はエラー表示
        val serialCode: String? = intent.extras?.let { extras ->
            extras.getString(SERIALCODE)
        }
        // A missing serial code shows a long toast and returns early, so neither the view model
        // nor the fragment gets set up.
        if (serialCode == null) {
            Toast.makeText(this, "想定外のエラーです", Toast.LENGTH_LONG).show()
            return
        }
        // Emitted on every onCreate, so a recreated activity sends the same code again.
        linoughSmartLockViewModel.serialCodeStream.onNext(serialCode)

        // Only the first creation adds the fragment; after recreation the FragmentManager restores
        // the existing one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container_linough_genkan_operation, GenkanOperationFragment())
                .commit()
        }
    }

    companion object {
        /**
         * Extra key under which the launching Intent must carry the serial code string.
         */
        const val SERIALCODE = "serialCode"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                if (supportFragmentManager.backStackEntryCount < 1) {
                    finish()
                }
                else {
                    supportFragmentManager.popBackStack()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
