/*
 * Sets the timeline fragment layout as this activity's whole content, with no other setup; the
 * companion holds only a logging tag.
 */
package com.au.meldario.presentation.screen.timeline

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.au.gartanix.R

class SampleActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_timeline)
    }

    companion object {
        private val TAG = "RecyclerViewExample"

    }
}
