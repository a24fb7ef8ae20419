package com.au.meldario.presentation.screen.device.monitoringsensor.register

// 登録結果
sealed class RegisterDeviceResult {
    // 成功
    object Success : RegisterDeviceResult()

    // 失敗
    data class Failure(val throwable: Throwable) : RegisterDeviceResult()
}
