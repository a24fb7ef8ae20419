/*
 * Hosts the screen for removing an infrared remote: a toolbar plus a container into which
 * RemoveRemoconListFragment is placed on first creation. The activity closes itself whenever the
 * app-wide terminate or relogin stream emits. Each of those subscriptions leaves a disposer lambda
 * in a list, which onDestroy runs and then empties.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGhomePlateBinding

class RemoveRemoconActivity : GHomeActivity() {

  companion object {
    /**
     * NEW_TASK lets a non-activity Context start the activity, and SINGLE_TOP reuses an instance
     * already on top instead of stacking a second one.
     */
    fun call(c: Context): Intent {
      return Intent(c, RemoveRemoconActivity::class.java).apply {
        this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
      }
    }
  }

  /**
   * Created on first access; NewInstanceFactory needs a no-argument constructor, which the view
   * model class declares.
   */
  val viewModel : RemoveRemoconActivityViewModel by lazy {
    ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(RemoveRemoconActivityViewModel::class.java)
  }

  private lateinit var binding: ActivityGhomePlateBinding

  private val disposers = mutableListOf<() -> Unit>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityGhomePlateBinding.inflate(layoutInflater)
    setContentView(binding.root)

    //ToolBar
    setSupportActionBar(binding.toolbar)
    // The non-null assertions depend on setSupportActionBar having just installed the toolbar.
    supportActionBar!!.setDisplayShowTitleEnabled(true)
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    supportActionBar!!.setHomeButtonEnabled(true)

    //終了
    HomeApp.instance.terminate
      .subscribe{
        finish()
      }.also { d -> disposers.add { d.dispose() } }

    //再ログイン
    HomeApp.instance.relogin
      .subscribe{
        finish()
      }.also { d -> disposers.add { d.dispose() } }

    // The fragment is added only on a fresh start; a restored one is kept.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
        .add(R.id.container, RemoveRemoconListFragment())
        .commit()
    }
  }

  override fun onDestroy() {
    // Disposal runs before super.onDestroy, so neither stream can call finish on a destroyed
    // activity.
    disposers.forEach { it() }
    disposers.clear()
    super.onDestroy()
  }

}
