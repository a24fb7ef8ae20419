/*
 * SchedulerProviders implementation that keeps every default scheduler unchanged.
 */
package com.au.meldario.presentation.base

class BaseSchedulerProviders: SchedulerProviders {

    override fun computation() = super.computation()

    override fun io() = super.io()

    override fun newThread() = super.newThread()

    override fun ui() = super.ui()

}
