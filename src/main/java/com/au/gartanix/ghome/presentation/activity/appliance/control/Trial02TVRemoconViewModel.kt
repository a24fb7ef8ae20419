/*
 * Drives a trial TV remote screen. init clears earlier data and stores the remote id and model
 * detail. createApplianceButtonList then splits that model's buttons into two lists, and
 * sendButtonId logs an analytics event and sends the remote id and button id to the trial
 * endpoint. init must run before createApplianceButtonList, because applianceModelDetail is
 * lateinit and Observable.just reads it at call time, which throws if it was never set.
 * sendEventAnalytics looks up button names in the two lists filled here, so names resolve only
 * after the list is built.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.entity.ApplianceModelDetail
import io.reactivex.Observable

class Trial02TVRemoconViewModel : Control02ApplianceRemoconBaseViewModel() {

  private lateinit var applianceModelDetail: ApplianceModelDetail
  private var remoconId: Long = 0L

  override val presetCommandList: List<String> = listOf(
      "vol_up",
      "vol_down",
      "power",
      "mute",
      "ch_up",
      "ch_down",
      "digital",
      "bs",
      "cs",
      "d_button",
      "ch1",
      "ch2",
      "ch3",
      "ch4",
      "ch5",
      "ch6",
      "ch7",
      "ch8",
      "ch9",
      "ch10",
      "ch11",
      "ch12",
      "blue",
      "red",
      "green",
      "yellow",
      "rec_list",
      "menu",
      "schedule",
      "back",
      "input",
      "audio",
      "rec",
      "enter",
      "arrow_up",
      "arrow_down",
      "arrow_left",
      "arrow_right",
      "rewind",
      "play",
      "ff",
      "prev",
      "pause",
      "skip",
      "stop"
  )

  override fun createApplianceButtonList(): Observable<Unit> {
    return Observable.just(applianceModelDetail).doOnNext { modelDetail ->
      modelDetail.buttons.forEach {
        // The match is on the exact command string: a button whose command is "power" goes to
        // commandButtons, and any command not in presetCommandList goes to customButtons.
        if (presetCommandList.contains(it.command)) {
          commandButtons.add(it)
        } else {
          customButtons.add(it)
        }
      }
    }.toUnit()
  }

  override fun sendButtonId(buttonId: Long): Observable<Unit> {

    sendEventAnalytics("家電の動作確認02", "テレビ", buttonId)

    // remoconId is whatever init last stored; it stays 0 if init has not run.
    val map = mapOf(
        "remoconId" to remoconId,
        "buttonId" to buttonId
    )

    return Ir02Apis().web.trial(map).toUnit()

  }

  override fun sendEventAnalytics(categoryLabel: String, kindValue: String, buttonId: Long) {

    val dimension = mutableListOf<FirebaseCustomDimension>()
    dimension.add(FirebaseCustomDimension(kindValue))

    // The name is taken from commandButtons first, then from customButtons, and is an empty string
    // when neither list holds the id, so the event is still sent.
    val buttonName =
        commandButtons.find { it.id == buttonId }?.name
            ?: customButtons.find { it.id == buttonId }?.name ?: ""

    HomeApp.getInstance().analyticsSender.sendEventTracking(
        categoryLabel,
        "タップ",
        buttonName,
        dimension
    )

  }

  fun init(remoconId: Long, applianceModelDetail: ApplianceModelDetail) {
    this.clearInfo()
    this.remoconId = remoconId
    this.applianceModelDetail = applianceModelDetail
  }

}
