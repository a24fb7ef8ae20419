/*
 * Lazily creates and caches a fragment's view binding, then drops the cache when the fragment's
 * view is destroyed, so a recreated view gets a new binding. It watches viewLifecycleOwnerLiveData
 * from the fragment's onCreate until its onDestroy.
 */
package com.au.meldario.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    /**
     * The live data emits null when the view is destroyed; a non-null owner leaves the binding for
     * getValue to create.
     */
    private val viewLifecycleOwnerObserver = Observer<LifecycleOwner> {
        if (it == null) binding = null
    }

    private val observer = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerObserver)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerObserver)
            // Unregisters itself, so the delegate holds no observers once the fragment is gone.
            fragment.lifecycle.removeObserver(this)
        }
    }

    init {
        fragment.lifecycle.apply {
            // A fragment that is already destroyed gets no observer, so its cache is never
            // cleared.
            if (currentState != Lifecycle.State.DESTROYED) {
                addObserver(observer)
            }
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        // Access before the view exists or after it is destroyed throws, because there is no view
        // to bind.
        val view = thisRef.view ?: throw IllegalStateException("Should get bindings when the view is not null.")
        return viewBindingFactory(view).also { this.binding = it }
    }
}
