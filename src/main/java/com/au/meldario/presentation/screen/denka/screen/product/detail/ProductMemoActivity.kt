/*
 * Lets the user edit a memo and returns it through the activity result mechanism. launch puts the
 * starting memo in the intent and starts the screen with the caller's ActivityResultLauncher, and
 * onCreate copies that text into the input field. The toolbar's register item sends the current
 * text back with RESULT_OK and finishes, while the up button sets RESULT_CANCELED. The screen also
 * finishes whenever the application's terminate or relogin stream emits.
 */
package com.au.meldario.presentation.screen.denka.screen.product.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.BaseActivity
import com.au.gartanix.databinding.ActivityDenkaProductMemoBinding
import com.jakewharton.rxbinding2.view.RxMenuItem
import io.reactivex.disposables.CompositeDisposable

class ProductMemoActivity : BaseActivity() {
    private lateinit var binding: ActivityDenkaProductMemoBinding
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDenkaProductMemoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.binding = binding

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.title = "メモ入力"
        }

        disposables.add(HomeApp.getInstance().terminate.subscribe {
            finish()
        })
        disposables.add(HomeApp.getInstance().relogin.subscribe {
            finish()
        })

        // The editable is emptied before the passed memo is inserted, so the field shows exactly
        // that text.
        binding.productMemoText.text.also {
            it.replace(0, it.length, "")
            it.insert(0, intent.getStringExtra(MEMO))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // With no fragment back stack entries the activity closes; otherwise only the top
            // fragment is popped. Either way the result is set to canceled with an empty intent.
            if (supportFragmentManager.backStackEntryCount < 1) {
                finish()
            } else {
                supportFragmentManager.popBackStack()
            }
            val returnIntent = Intent()
            setResult(Activity.RESULT_CANCELED, returnIntent)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, 0, 0, "登録").run {
            setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }.also {
            // Each click reads the field's text at that moment and returns it under the memo key.
            RxMenuItem.clicks(it).map {
                binding.productMemoText.text.toString()
            }.subscribe {
                val returnIntent = Intent()
                returnIntent.putExtra(MEMO, it)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
        }
        return true
    }

    companion object {
        private const val MEMO = "memo"
        fun launch(
            context: Context, memo: String, launcher: ActivityResultLauncher<Intent>,
        ) {
            // SINGLE_TOP keeps a second memo screen from stacking on one already on top.
            val intent = Intent(context, ProductMemoActivity::class.java)
                .putExtra(MEMO, memo).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            launcher.launch(intent)
        }
    }
}
