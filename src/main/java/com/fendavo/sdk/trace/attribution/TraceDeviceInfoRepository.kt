/*
 * Device and app facts the first-open attribution sends: app version, emulator flag, device
 * identifiers, screen size and the Play install referrer. Google Play services (advertising ID,
 * App Set ID) are not part of the build, so those identifiers stay empty as the payload allows.
 */
package com.fendavo.sdk.trace.attribution

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.android.installreferrer.api.InstallReferrerClient
import kotlinx.coroutines.suspendCancellableCoroutine

internal class TraceDeviceInfoRepository(private val context: Context) {

    fun appVersion(): String? = context.packageManager.getPackageInfo(context.packageName, 0).versionName

    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
            Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu" || Build.PRODUCT.contains("sdk")

    /** Google 廣告 ID：needs Google Play services, absent here. */
    fun getAdid(): String = ""

    /** App Set ID：needs Google Play services, absent here. */
    fun getAppSetId(): String = ""

    @SuppressLint("HardwareIds")
    fun getSsaid(): String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun screenWidthPx(): Int = context.resources.displayMetrics.widthPixels

    fun screenHeightPx(): Int = context.resources.displayMetrics.heightPixels

    fun screenScale(): Float = context.resources.displayMetrics.density

    /** 官方商店安裝來源；null when the Play Store service is unavailable. */
    suspend fun fetchInstallReferrer(): String? = suspendCancellableCoroutine { cont ->
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(InstallReferrerListener(client, cont))
    }
}
