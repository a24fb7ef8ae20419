/*
 * Exposes home-screen configuration from the app-wide service and contract properties as bindable
 * values for a data-binding layout. The getters cache nothing: each call reads the current value
 * from HomeApp.instance. The init block subscribes to the update streams and calls
 * notifyPropertyChanged, which makes bound views call the getters again. A config update flags a
 * batch of ids and then calls onConfigUpdatedHandler. Most visibility getters turn a Boolean flag
 * into View.VISIBLE or View.GONE.
 */
package com.au.meldario.presentation.screen.main

import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.au.meldario.application.HomeApp

class MainActivityDataObservable : BaseObservable() {

    /**
     * Called at the end of each config update, after that batch of property notifications, so the
     * owner can react once bindings are marked stale. If it is left null, nothing extra runs.
     */
    var onConfigUpdatedHandler : (() -> Unit)? = null

    // The numbers passed to notifyPropertyChanged are generated data binding ids
    init {
        // Because of the safe calls, a null update stream is simply not subscribed. The bindings
        // that depend on it then refresh only when some other notification covers them.
        HomeApp.instance.serviceProperties.let {
            it.ownersSite.onImageUpdated?.subscribe { notifyPropertyChanged(18) }
            it.inquiry.onImageUpdated?.subscribe { notifyPropertyChanged(10) }
            it.onConfigUpdated?.subscribe {
                notifyPropertyChanged(3)
                notifyPropertyChanged(2)
                notifyPropertyChanged(20)
                notifyPropertyChanged(19)
                notifyPropertyChanged(12)
                notifyPropertyChanged(11)
                notifyPropertyChanged(23)
                notifyPropertyChanged(8)
                notifyPropertyChanged(25)
                notifyPropertyChanged(24)
                onConfigUpdatedHandler?.invoke()
            }
        }

        // A contract property update raises a single id, and that id also appears in the config
        // batch above.
        HomeApp.instance.contractProperties.onPropertyUpdated.let {
            it.subscribe { notifyPropertyChanged(25) }
        }
    }

    @get:Bindable
    val corporationColor get() = HomeApp.instance.serviceProperties.corporationColor

    @get:Bindable
    val corporationBackgroundColor get() = HomeApp.instance.serviceProperties.corporationBackgroundColor

    /**
     * Maps the enabled flag to VISIBLE when true and GONE when false. GONE removes the view from
     * the layout instead of leaving blank space.
     */
    @get:Bindable
    val ownersSiteVisibility: Int get() = HomeApp.instance.serviceProperties.ownersSite.isEnabled.let { isEnabled ->
        when {
            isEnabled -> View.VISIBLE
            !isEnabled -> View.GONE
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * This value is nullable, so a layout that binds it must handle a missing image.
     */
    @get:Bindable
    val ownersSiteIcon: String? get() = HomeApp.instance.serviceProperties.ownersSite.imageBase64

    @get:Bindable
    val ownersSiteTitle: String get() = HomeApp.instance.serviceProperties.ownersSite.title

    @get:Bindable
    val inquiryVisibility: Int get() = HomeApp.instance.serviceProperties.inquiry.isEnabled.let { isEnabled ->
        when {
            isEnabled -> View.VISIBLE
            !isEnabled -> View.GONE
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @get:Bindable
    val inquiryIcon: String? get() = HomeApp.instance.serviceProperties.inquiry.imageBase64

    @get:Bindable
    val inquiryTitle: String get() = HomeApp.instance.serviceProperties.inquiry.title

    @get:Bindable
    val serviceInfoHeaderVisibility: Int get() = HomeApp.instance.serviceProperties.isServiceInfoHeaderVisible.let { isEnabled ->
        when {
            isEnabled -> View.VISIBLE
            !isEnabled -> View.GONE
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @get:Bindable
    val auAppLinkVisibility: Int get() = HomeApp.instance.serviceProperties.isAuAppLinkVisible.let { isEnabled ->
        when {
            isEnabled -> View.VISIBLE
            !isEnabled -> View.GONE
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @get:Bindable
    val devicePurchaseVisibility: Int get() = HomeApp.instance.serviceProperties.isDevicePurchaseVisible.let { isEnabled ->
        when {
            isEnabled -> View.VISIBLE
            !isEnabled -> View.GONE
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @get:Bindable
    val troubleSupportMenuVisibility: Int get() = if (HomeApp.instance.serviceProperties.isTroubleSupportEnabled) View.VISIBLE else View.GONE

    @get:Bindable
    val troubleSupportVisibility: Int get() = View.GONE

    @get:Bindable
    val externalConnectVisibility: Int get() = if (HomeApp.instance.serviceProperties.isExternalConnnectVisible) View.VISIBLE else View.GONE
}
