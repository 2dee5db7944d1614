/*
 * Tracks the current screen code while counting started screens. The latest start overwrites the
 * code, and the code falls back to UN only once every started screen has stopped.
 */
package com.fendavo.sdk.presentation.util

/** 追蹤目前畫面 stage 的短號，透過 [current] 取得。 */
object ScreenTracker {

    const val HEADLESS = "HL"

    /** 目前沒有畫面顯示時的短號。 */
    const val UNKNOWN = "UN"

    @Volatile
    var current: String = UNKNOWN
        private set

    // 多個畫面同時 start 時取最後進入那個；最後一個 stop 才清回 UN
    private var activeScreens = 0

    @Synchronized
    fun screenStarted(code: String?) {
        // A null code still counts as a started screen but leaves current unchanged. For example,
        // start A, start null, then stop leaves A.
        activeScreens++
        set(code)
    }

    @Synchronized
    fun screenStopped() {
        if (activeScreens > 0) activeScreens--
        if (activeScreens == 0) current = UNKNOWN
    }

    /** 重置畫面計數與目前 stage。 */
    @Synchronized
    fun reset() {
        activeScreens = 0
        current = UNKNOWN
    }

    /** 直接指定 stage；null 不動。 */
    fun set(code: String?) {
        if (code != null) current = code
    }
}
