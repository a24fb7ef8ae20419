/*
 * Hosts the device selection flow for one SelectDeviceType passed in the launch Intent. That type
 * sets the toolbar title and the first SelectDeviceFragment. The toolbar up button and system back
 * both call backFunction, a swappable handler. Fragments may replace it, as
 * RemoveCompleteDeviceFragment does. The activity resets it to finishing on each resume. The
 * activity also finishes when HomeApp's terminate stream emits.
 */
package com.au.meldario.presentation.screen.device.tmp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivitySelectDeviceBinding
import io.reactivex.disposables.CompositeDisposable

import java.io.Serializable

class SelectDeviceActivity : BaseActivity() {

    /**
     * The enum is Serializable so it can travel as an Intent extra; its title becomes the toolbar
     * text.
     */
    enum class SelectDeviceType(val title: String, val category: String) : Serializable {
        UPDATE_DEVICE_NAME("デバイス名の変更", "デバイス名変更一覧"),
        REMOVE_DEVICE("デバイス解除", "デバイス解除一覧"),
        ATTACH_DEVICE("デバイスの動作確認", "デバイスの動作確認一覧")
    }

    companion object {
        private const val KEY_TYPE = "type"
        fun callOn(context: Context, type: SelectDeviceType): Intent {
            val intent = Intent(context, SelectDeviceActivity::class.java).apply {
                // NEW_TASK lets callers start this from a non-activity Context; CLEAR_TOP removes
                // activities stacked above an existing instance.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            intent.putExtra(KEY_TYPE, type)
            return intent
        }
    }

    /**
     * This is read from the Intent on every access, and the cast fails if the extra is absent, so
     * the activity expects to be started through callOn.
     */
    private val mSelectType: SelectDeviceType
        get() = intent.getSerializableExtra(KEY_TYPE) as SelectDeviceType

    private lateinit var binding: ActivitySelectDeviceBinding

    private val disposables = CompositeDisposable()

    /**
     * It starts as a no-op and is only given real behaviour in onResume or by a fragment.
     */
    var backFunction: () -> Unit = { }
    // Call form for fragments written as setBackFunction { }; its JVM name differs from the setter.
    @JvmName("changeBackFunction") fun setBackFunction(function: () -> Unit) { backFunction = function }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            backFunction.invoke()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySelectDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.binding = binding
        val toolbarBinding = binding.toolbar
        setSupportActionBar(toolbarBinding.toolbar)

        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)

            toolbarBinding.actionbarTitle.text = mSelectType.title
        }

        disposables.add(HomeApp.instance.terminate.subscribe {
            finish()
        })

        // The fragment is added only on first creation, because after re-creation the fragment
        // manager restores the existing one and another replace would rebuild it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, SelectDeviceFragment.create(mSelectType))
                .commit()
        }

        // System back goes through the same handler as the toolbar up button, so both behave alike
        // on every screen.
        this.setOnBackPressedAction {
            backFunction.invoke()
        }
    }

    override fun onResume() {
        super.onResume()

        // Each resume restores the default of closing the activity, which a resumed fragment may
        // override again.
        backFunction = { back() }
    }

    private fun back() {
        finish()
    }

    override fun onDestroy() {
        // This disposes the terminate subscription so the stream stops calling finish on a
        // destroyed activity.
        disposables.clear()
        super.onDestroy()
    }
}
