/*
 * Gathers app, device, system, advertising-ID and install-referrer details into one first_open
 * MobileEventPayload, logs it, then posts it synchronously through the API held in
 * TraceSDK.apiRef. Only a successful HTTP response writes install_sent and the raw installer
 * string to the given prefs. A missing API, a non-success code or a thrown error leaves prefs
 * untouched.
 */
package com.fendavo.sdk.trace

import android.content.SharedPreferences
import android.os.Build

import androidx.core.content.edit

import com.fendavo.sdk.trace.attribution.AttrLogger
import com.fendavo.sdk.trace.attribution.TraceDeviceInfoRepository
import com.fendavo.sdk.trace.data.api.request.MobileEventPayload
import com.fendavo.sdk.trace.data.api.request.toAttributionsBody

import java.util.Locale
import java.util.TimeZone

/**
 * 首次開啟事件上報（first_open）
 */
internal suspend fun trackFirstOpen(
    installId: String,
    installer: String,
    deviceRepo: TraceDeviceInfoRepository,
    prefs: SharedPreferences
) {
    // An installer of "unknown" is sent as a null installer_package, but the unmodified installer
    // string is what gets saved after a successful send.
    val installerPackage = installer.takeUnless { it == "unknown" }
    val appVersion = deviceRepo.appVersion()
    val androidVersion = Build.VERSION.RELEASE
    val androidApiLevel = Build.VERSION.SDK_INT
    val deviceModel = Build.MODEL
    val deviceBrand = Build.BRAND
    val deviceManufacturer = Build.MANUFACTURER

    val firstOpenTime = System.currentTimeMillis()
    val isEmulator = deviceRepo.isEmulator()
    val adid = deviceRepo.getAdid() // Google 廣告 ID
    val appSetId = deviceRepo.getAppSetId() // App Set ID
    val ssaid = deviceRepo.getSsaid() // Android ID

    // 系統層資訊
    val systemTimeZone = TimeZone.getDefault().id
    // getOffset gives milliseconds at the current instant, daylight saving included, and integer
    // division by 60000 turns that into minutes. For example, 28800000 ms becomes 480 for UTC+8.
    val systemTimeZoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000
    val systemLanguage = Locale.getDefault().toLanguageTag()
    val screenWidth = deviceRepo.screenWidthPx()
    val screenHeight = deviceRepo.screenHeightPx()
    val screenScale = deviceRepo.screenScale()

    // 取得官方商店來源資訊
    val referrer = deviceRepo.fetchInstallReferrer()

    val payload = MobileEventPayload(
        event = "first_open",
        install_id = installId,
        installer_package = installerPackage,
        app_version = appVersion,
        os_version = androidVersion,
        os_api_level = androidApiLevel,
        device = deviceModel,
        brand = deviceBrand,
        manufacturer = deviceManufacturer,
        timestamp_ms = firstOpenTime,
        platform = "android",
        is_emulator = isEmulator,
        adid = adid, // 送出 Google 廣告 ID
        app_set_id = appSetId, // 送出 App Set ID
        ssaid = ssaid, // 送出 Android ID
        timezone = systemTimeZone,
        utc_offset_minutes = systemTimeZoneOffset,
        locale = systemLanguage,
        screen_width_px = screenWidth,
        screen_height_px = screenHeight,
        screen_scale = screenScale,
        official_referrer = referrer
    )
    if (payload.official_referrer != null) {
        AttrLogger.i("[TraceSDK] 取得安裝來源（Install Referrer）：${payload.official_referrer}")
    }
    AttrLogger.logEvent("first_open", payload.toString())
    var sent = false
    try {
        // execute() blocks the calling thread. When apiRef holds no API, the chain yields null and
        // the elvis branch logs the no-response warning.
        TraceSDK.apiRef.get()?.postMobile(payload.toAttributionsBody())?.execute()?.let { resp ->
            if (resp.isSuccessful) {
                sent = true
                AttrLogger.i("[TraceSDK] 首開事件送出成功（HTTP ${resp.code()}）")
            } else {
                AttrLogger.w("[TraceSDK] 首開事件送出失敗（HTTP ${resp.code()}）")
            }
        } ?: AttrLogger.w("[TraceSDK] 首開事件送出失敗（無回應）")
    } catch (e: Throwable) {
        // Any Throwable is logged and swallowed here, so sent stays false.
        AttrLogger.w("[TraceSDK] 首開事件送出失敗（例外）：${e.message}")
    }
    // 標記已上報
    if (sent) prefs.edit { putBoolean("install_sent", true).putString("installer_package", installer) }
}
