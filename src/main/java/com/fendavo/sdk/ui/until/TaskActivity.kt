/*
 * Base activity for SDK screens that reports one outcome per activity to UnityCallbackManager and
 * then finishes. The final onCreate restarts the app if SDKManager is not initialized; otherwise
 * it enters full screen, stamps the creation time, adds a version watermark and only then calls
 * onCreateImpl. handleUnityActivityAction is the shared exit path: the alreadyCallBack flag lets
 * only the first action through, and results are serialized and sent only when the intent asked
 * for a callback. On a real destroy, onDestroyFinishWork reports a stored login result or an error
 * if the callback manager still has a task.
 */
package com.fendavo.sdk.ui.until

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import com.fendavo.sdk.R
import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.UnityCallbackManager
import com.fendavo.sdk.config.ApiConfig
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.model.unity.BoolResponse
import com.fendavo.sdk.data.model.unity.LandingLoginResult
import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.data.model.unity.UserHCoins
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.domain.usecase.until.RestartAppUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.util.ScreenTracker
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ResultViewState
import com.fendavo.sdk.presentation.util.unity.UnityActivityAction
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.component.Button
import com.fendavo.sdk.ui.until.component.ButtonType
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.result.ResultView
import kotlinx.serialization.encodeToString

abstract class TaskActivity(
    private val getLoginResultUseCase: GetLoginResultUseCase = GetLoginResultUseCase(),
) : ComponentActivity() {
    /**
     * Starts at Long.MAX_VALUE, so if onCreate returns before stamping it, currentTime minus this
     * is hugely negative and the early-stop check in onStop still counts as early.
     */
    private var onCreateTime = Long.MAX_VALUE

    /**
     * Set by the first handleUnityActivityAction call. It is reset only inside that method, to let
     * a fallback error action through.
     */
    var alreadyCallBack: Boolean = false

    /**
     * Read from the intent once, on first access. A missing extra gives false, and then no success
     * or error is sent, though actions still finish the activity.
     */
    val isNeedCallback: Boolean by lazy {
        intent.getBooleanExtra(KEY_NEED_CALLBACK, false)
    }

    private val restartAppUseCase = RestartAppUseCase()

    /**
     * Never assigned here, so screens are tracked with a null code unless a subclass overrides
     * getScreenCode.
     */
    private var screenCode : String? = null

    protected open fun getScreenCode(): String? {
        return screenCode;
    }

    override fun onStart() {
        ScreenTracker.screenStarted(getScreenCode())
        super.onStart()
        // Checks again on every start, not only in onCreate, so an uninitialized SDK triggers a
        // restart whenever the screen becomes visible.
        checkAndHandleSdkInit()
    }


    /**
     * Returns false after starting the restart so onCreate can stop before any window or content
     * setup.
     */
    private fun checkAndHandleSdkInit(): Boolean {
        if (!SDKManager.isInitialized()) {
            restartAppUseCase.execute(this)
            return false
        }
        return true
    }

    /**
     * Finishes the passed activity, not necessarily this one. Every branch finishes, so the first
     * accepted action also ends the screen.
     */
    fun handleUnityActivityAction(activity: Activity, action: UnityActivityAction) {
        if (alreadyCallBack) {
            return
        }
        alreadyCallBack = true
        when (action) {
            is UnityActivityAction.OnErrorFinishAction -> {
                onUnityError(action.exception)
                activity.finish()
            }

            is UnityActivityAction.OnLoginResultAction -> {
                onUnitySuccess(action.loginResult)
                activity.finish()
            }

            is UnityActivityAction.OnLandingLoginResultAction -> {
                // Landing and H-coin results are built on the stored login result. When none
                // exists, the guard is reopened and the action becomes error 1007 instead.
                val loginResult = getLoginResultUseCase.execute()
                if (loginResult == null) {
                    // Let the error action through the once-only guard
                    alreadyCallBack = false
                    handleUnityActivityAction(
                        activity, UnityActivityAction.OnErrorFinishAction(HornyException(1007))
                    )
                } else {
                    // Copies guest flag, token and game account from the stored login and adds the
                    // landing action's value.
                    val result = LandingLoginResult(
                        loginResult.isGuestUser,
                        loginResult.token,
                        loginResult.gameAccount,
                        action.landingAction.value,
                    )
                    onUnitySuccess(result)
                    activity.finish()
                }
            }
            is UnityActivityAction.OnUserHCoinsResultAction -> {
                val loginResult = getLoginResultUseCase.execute()
                if (loginResult == null) {
                    // Let the error action through the once-only guard
                    alreadyCallBack = false
                    handleUnityActivityAction(
                        activity, UnityActivityAction.OnErrorFinishAction(HornyException(1007))
                    )
                } else {
                    onUnitySuccess(
                        UserHCoins.create(action.data.points, loginResult),
                    )
                    activity.finish()
                }
            }
            is UnityActivityAction.OnBoolResultAction ->{
                onUnitySuccess(BoolResponse(action.isSuccess))
                activity.finish()
            }
        }
    }
    /**
     * Replaces the whole content with a one-message result view. Its back button reports this same
     * exception as the error outcome.
     */
    protected fun showFailureView(hornyException: HornyException){
        setContent {
            HornySDKTheme {
                ResultView(
                    ResultViewState.OneMessage(
                        headerType = HeaderType.Logo(),
                        message = hornyException.toStringValue(),
                        iconRes = R.drawable.ic_cela_warning,
                        buttonPos = createBackButton(hornyException)
                    )
                )
            }
        }
    }

    @Composable
    fun createBackButton(e: HornyException): Button {
        // The listener passes this activity, so pressing back sends the error and finishes this
        // screen.
        return Button(
            text = StringValue.StringResource(R.string.common_back_btn),
            type = ButtonType.Normal,
            onClick = {
                handleUnityActivityAction(
                    this,
                    UnityActivityAction.OnErrorFinishAction(e)
                )
            },
        )
    }

    private fun onUnityError(exception: HornyException) {
        if (!isNeedCallback)
            return

        UnityCallbackManager.onError(exception)
    }

    /**
     * Reified so encodeToString can find the serializer for the concrete result type at compile
     * time. The encoded JSON goes out with an empty second argument.
     */
    private inline fun <reified T> onUnitySuccess(result: T) {
        if (!isNeedCallback)
            return

        UnityCallbackManager.callbackToUnity(UnityCallbackManager.json.encodeToString(result), "")
    }

    /**
     * Lets a subclass opt out of the early-stop finish in onStop.
     */
    private var allowStop: Boolean = false

    protected fun getAllowStop(): Boolean {
        return allowStop
    }

    fun setAllowStop(allowStop: Boolean) {
        this.allowStop = allowStop
    }

    override fun onStop() {
        super.onStop()
        val currentTime = System.currentTimeMillis()
        // Example: a stop 800 ms after onCreate finishes the activity unless allowStop is set; a
        // stop at 2000 ms does not.
        if (currentTime - onCreateTime < 1500 && !allowStop) {
            finish()
        }
        ScreenTracker.screenStopped()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Configuration changes such as rotation recreate the activity, so no fallback result is
        // sent for them.
        if (isChangingConfigurations) {
            return
        }
        onDestroyFinishWork(this)


    }

    /**
     * Does nothing if no task is pending. If this activity already reported, the alreadyCallBack
     * guard makes the call a no-op.
     */
    fun onDestroyFinishWork(activity: Activity) {
        if (UnityCallbackManager.hasTask()) {
            // Uses a fresh use case instance rather than the constructor's getLoginResultUseCase.
            val loginResult = GetLoginResultUseCase().execute()
            if (loginResult == null) {
                handleUnityActivityAction(
                    activity, UnityActivityAction.OnErrorFinishAction(HornyException(1007))
                )
            } else {
                handleUnityActivityAction(
                    activity,
                    UnityActivityAction.OnLoginResultAction(
                        loginResult,
                    ),
                )
            }
        }
    }

    private fun addVersionWatermark() {
        val sdkVersion = Config.getVersion(this)

        // Production adds nothing, which leaves a trailing space after the version. Any other
        // config appends its name.
        val envText = if (Config.apiConfig.id != ApiConfig.Production.id) {
            " ${Config.apiConfig.name}"
        } else {
            ""
        }
        val watermarkText = TextView(this).apply {
            text = "v$sdkVersion $envText"
            setTextColor(android.graphics.Color.WHITE)
            textSize = 12f
            alpha = 0.5f
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                gravity = Gravity.START or Gravity.BOTTOM
                // Margins are raw pixels, not dp, so the visual offset varies with screen density.
                leftMargin = 10
                bottomMargin = 10
            }
            layoutParams = params
        }

        (window.decorView as ViewGroup).addView(watermarkText)
    }

    private fun hideSystemUI() {
        this.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Sets sticky immersive mode so status and navigation bars stay hidden and return only
        // briefly on swipe.
        this.window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN // 隐藏状态栏
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航栏
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) // 进入粘性沉浸模式

        // Only portrait draws edge to edge with a transparent status bar. Landscape keeps only the
        // flags above.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = androidx.compose.ui.graphics.Color.Transparent.toArgb()
            // Android P (API 28+) 挖孔屏适配
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val attrib = window.attributes
                // 允许内容显示到刘海/挖孔区域
                attrib.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = attrib
            } else {
                // On devices before P, this replaces the whole visibility value, leaving only the
                // two layout flags and dropping the hide and immersive flags set above.
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }

    companion object {
        const val KEY_NEED_CALLBACK = "needCallback"
    }

    protected abstract fun onCreateImpl(savedInstanceState: Bundle?)
    /**
     * Final so every subclass gets the SDK check, full screen, timestamp and watermark, in that
     * order, before its own onCreateImpl runs.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!checkAndHandleSdkInit()) {
            return
        }
        hideSystemUI()
        onCreateTime = System.currentTimeMillis()
        addVersionWatermark()
        onCreateImpl(savedInstanceState)
    }
}
