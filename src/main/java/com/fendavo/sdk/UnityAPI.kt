/*
 * Bridges calls from a Unity game into the SDK's account, points and page-opening use cases, and
 * returns every outcome through UnityCallbackManager, which holds one pending task and callback at
 * a time. Each public entry first rejects the call if a task is already pending, then registers
 * its taskID and callback so that later onError, onSuccess or callbackToUnity calls reach it. All
 * calls except setup go through blockAPIFlow, which also requires Config.isSetup and then runs the
 * work on an IO coroutine. setup must come first: it initializes SDKManager once per instance,
 * runs the setup checks and reports the stored login state, logging the user out when the session
 * is incomplete or fails verification.
 */
package com.fendavo.sdk

import android.app.Activity
import android.content.Context
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.config.UnityConfig
import com.fendavo.sdk.data.JSON
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.IsVerifyAccountResponse
import com.fendavo.sdk.data.model.unity.Error
import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.data.model.unity.UserHCoins
import com.fendavo.sdk.data.network.diagnostic.ApiDiagnostics
import com.fendavo.sdk.data.network.diagnostic.DiagnosticSite
import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.domain.usecase.account.usecase.CaptchaDisplayUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.GetPointsUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.LogoutUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.VerifyAccountUseCase
import com.fendavo.sdk.domain.usecase.platform.GetAnnouncementInfoUseCase
import com.fendavo.sdk.domain.usecase.proxy.CheckCategoryAvailabilityUseCase
import com.fendavo.sdk.domain.usecase.until.SetupApiConfigUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.login.AuthKind
import com.fendavo.sdk.presentation.util.ScreenTracker
import com.fendavo.sdk.trace.TraceSDK
import com.fendavo.sdk.ui.binding.BindingActivity
import com.fendavo.sdk.ui.customerservice.CustomerServiceActivity
import com.fendavo.sdk.ui.deposit.DepositActivity
import com.fendavo.sdk.ui.login.LoginActivity
import com.fendavo.sdk.ui.member.MemberActivity
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

class UnityAPI {
    /**
     * Returns Config.isSetup, and when it is false also reports an error through the registered
     * callback, so callers only need to return. If building the diagnostic error throws, the
     * fallback still reports code 1001 with the exception message or UNKNOWN_ERROR.
     */
    @Synchronized
    private fun isSetup(): Boolean {
        val skdState = Config.isSetup
        if (!skdState) {
            try {
                val err = ApiDiagnostics.rewrite("F01", 1001)
                UnityCallbackManager.onError(err)
            } catch (e: Exception) {
                UnityCallbackManager.onError(1001, e.message ?: UNKNOWN_ERROR)
            }
        }
        return skdState
    }

    /**
     * Refuses a new call while UnityCallbackManager still holds a pending task. The rejection goes
     * straight to the new caller's callback, with an empty result and a JSON-encoded Error, not
     * through the manager, so the pending task's callback is left untouched.
     */
    @Synchronized
    private fun isHasTask(taskID: String, callback: KotlinCallback): Boolean {
        val hasTask = UnityCallbackManager.hasTask()
        if (hasTask) {
            val err = ApiDiagnostics.rewrite("F03", 1002)
            val errTxt = Json.encodeToString(Error(err.code, err.message))
            callback.callback(taskID, "", errTxt)
        }
        return hasTask
    }

    /** Sets up and initializes the SDK environment. */
    fun setup(
        taskID: String,
        currentActivity: Activity,
        environmentType: Long,
        clientID: String,
        gameID: String,
        name: String,
        callback: KotlinCallback
    ) {
        // Passes gameID as newsID too, so this overload behaves like the other one with newsID
        // left at its default.
        setup(taskID, currentActivity, environmentType, clientID, gameID, gameID, name, callback)
    }

    /** Sets up and initializes the SDK environment. */
    fun setup(
        taskID: String,
        currentActivity: Activity,
        environmentType: Long,
        clientID: String,
        gameID: String,
        newsID: String = gameID,
        name: String,
        callback: KotlinCallback
    ) {
        Logger.d("setup taskID: $taskID, clientID: $clientID, name: $name environmentType: $environmentType")
        // The busy check runs before registration, so a rejected call never replaces the pending
        // task's callback.
        if (isHasTask(taskID, callback)) return
        UnityCallbackManager.setCallbackAndTask(taskID, callback)
        // An empty clientID is reported through the callback just registered, and setup stops
        // before the environment is initialized.
        if (clientID.isEmpty()) {
            val err = ApiDiagnostics.rewrite("F04", 1004)
            UnityCallbackManager.onError(err)
            return
        }

        // Initialize environment if not already set up
        if (!setupDone) {
            initEnv(currentActivity)
            // setupDone is an instance field that nothing synchronizes, so this guard only stops
            // repeated initialization on the same UnityAPI object.
            setupDone = true
        }
        markHeadless()
        // The coroutine starts on Main and switches to IO for each network step, so the steps run
        // one after another. isTraceSuccess runs even when isSuccess is false, and its result is
        // only logged.
        CoroutineScope(Dispatchers.Main).launch(CoroutineExceptionHandler { _, e ->
            if (e is HornyException) UnityCallbackManager.onError(e)
            else UnityCallbackManager.onError(ApiDiagnostics.catchAll(e as? Exception ?: Exception(e), DiagnosticSite.UNITY_BACK_UNKNOWN))
        }) {
            val isSuccess = withContext(Dispatchers.IO) {
                isSuccess(clientID,gameID, newsID, name, environmentType)
            }

            val isTrace = withContext(Dispatchers.IO) {
                isTraceSuccess(currentActivity, clientID, environmentType)
            }
            Logger.d("isTraceSuccess: ${isTrace}")

            // When isSuccess is false the flow ends here and none of the steps below run.
            if (!isSuccess) {
                return@launch
            }
            val result = withContext(Dispatchers.IO) { loginResult() }

            // A missing result, or one that is neither a complete account nor a guest login,
            // clears the session and reports success with an empty LoginResult of
            // AuthKind.UNKNOWN. The game therefore sees a logged-out state rather than an error.
            if (result == null || (!result.isAccountComplete && !result.isGuestLogin)) {
                logoutUseCase.execute()
                UnityCallbackManager.onSuccess(
                    JSON.encodeJson.encodeToString(
                        LoginResult(
                            userId = "",
                            token = "",
                            refreshToken = "",
                            authKind = AuthKind.UNKNOWN.id,
                            isGuest = false, gameAccount = ""
                        )
                    )
                )
                return@launch
            }
            // guest user - Non-authenticated flow
            try {
                // return user info directly
                if (result.isGuestUser) {
                    // Guests skip token verification, and their stored result is sent back as is
                    // with an empty error string.
                    UnityCallbackManager.callbackToUnity(UnityCallbackManager.json.encodeToString(result), "")
                    return@launch
                }
                // authenticated flow for claimed user - Check if the user is verified
                if (!isTokenValid()) {
                    // Clearing current login data
                    logoutUseCase.execute()
                    UnityCallbackManager.onSuccess(
                        JSON.encodeJson.encodeToString(
                            LoginResult(
                                userId = "",
                                token = "",
                                refreshToken = "",
                                authKind = AuthKind.UNKNOWN.id,
                                isGuest = false, gameAccount = ""
                            )
                        )
                    )
                    return@launch
                }
            } catch (exception: HornyException) {
                // Verification failed, log out the user
                logoutUseCase.execute()
                // A HornyException rethrown by isTokenValid from a Result.Error lands here. Other
                // exception types are not caught by this block.
                UnityCallbackManager.onError(exception)
                return@launch
            }

            // returns current login data when user verified
            val loginResult = GetLoginResultUseCase().execute()
            UnityCallbackManager.callbackToUnity(UnityCallbackManager.json.encodeToString(loginResult), "")
        }
    }

    /**
     * validate login access token
     */
    private suspend fun isTokenValid(): Boolean {

        val useCase = VerifyAccountUseCase()
        // Maps the verify result to a Boolean. Success gives is_verify when the data is an
        // IsVerifyAccountResponse and false otherwise. Error rethrows its exception so that setup
        // logs the user out and reports it. Any other state, such as loading, counts as invalid.
        return when (val result = useCase.executeFlow()) {
            is Result.Success<*> -> {
                val response = result.data
                (response as? IsVerifyAccountResponse)?.let {
                    it.is_verify
                } ?: false
            }

            is Result.Error -> {
                throw result.exception
            }

            else -> {
                false
            }
        }
    }

    /** Fetches user H Coins. */
    fun getUserHCoins(taskID: String, callback: KotlinCallback) {
        // Needs a stored login that is not a guest. No login reports F05 and a guest reports F06,
        // in both cases before any points request is made.
        blockAPIFlow(taskID, callback) {
            val loginResult = GetLoginResultUseCase().execute()
            if (loginResult == null) {
                val err = ApiDiagnostics.rewrite("F05", 1008)
                UnityCallbackManager.onError(err)
            } else if (loginResult.isGuestUser) {
                val err = ApiDiagnostics.rewrite("F06", 1009)
                UnityCallbackManager.onError(err)
            } else {
                val getPointsUseCase = GetPointsUseCase()
                val flow = getPointsUseCase.execute()
                // Every emission is handled. Each Success sends a UserHCoins built from the points
                // and the login read above, each Error reports its exception, and Loading is
                // ignored. A flow that emits several results therefore triggers several callbacks
                // for one task.
                flow.collect { result ->
                    when (result) {
                        is Result.Success -> {
                            val coins = UserHCoins.create(
                                result.data.points, loginResult
                            )
                            UnityCallbackManager.callbackToUnity(
                                UnityCallbackManager.json.encodeToString(
                                    coins
                                ),
                                ""
                            )
                        }

                        is Result.Error -> {
                            // Handle the error case
                            UnityCallbackManager.onError(result.exception)
                        }

                        Result.Loading -> {
                            // no loading state to Unity
                        }
                    }
                }
            }
        }
    }

    /**
     * Created on first use and shared by logout and by setup's cleanup paths.
     */
    private val logoutUseCase: LogoutUseCase by lazy { LogoutUseCase() }

    /** Logs out the user. */
    @Synchronized
    fun logout(taskID: String, callback: KotlinCallback) {
        // @Synchronized only covers the checks and the launch. The logout itself runs later on the
        // IO coroutine that blockAPIFlow starts.
        blockAPIFlow(taskID, callback) {
            logoutUseCase.execute()
            UnityCallbackManager.onSuccess()
        }
    }

    /** Opens the landing page. */
    fun openLandingPage(taskID: String, currentActivity: Context, callback: KotlinCallback) {
        // The block is built by its helper before blockAPIFlow checks the pending task and setup
        // state, but it only runs if both checks pass.
        blockAPIFlow(taskID, callback, landingPageBlock(currentActivity))
    }

    /** Opens the account binding page. */
    fun openBindingPage(taskID: String, currentActivity: Context, callback: KotlinCallback) {
        blockAPIFlow(taskID, callback, bindingPageBlock(currentActivity))
    }

    /** Opens the deposit page. */
    fun openDepositPage(taskID: String, currentActivity: Context, callback: KotlinCallback) {
        blockAPIFlow(taskID, callback, depositPageBlock(currentActivity))
    }

    /** Opens the takeover page. */
    fun openTakeoverPage(taskID: String, currentActivity: Context, callback: KotlinCallback) {
        blockAPIFlow(taskID, callback, takeoverPageBlock(currentActivity))
    }

    /** Opens the member center page. */
    fun openMemberCenterPage(
        taskID: String, isTakeover: Boolean, currentActivity: Context, callback: KotlinCallback
    ) {
        blockAPIFlow(taskID, callback, memberCenterPageBlock(currentActivity, isTakeover))
    }

    /** Opens the customer service page. */
    fun openCustomerServicePage(
        taskID: String, currentActivity: Context, callback: KotlinCallback
    ) {
        blockAPIFlow(taskID, callback) {
            // Runs on the IO coroutine started by blockAPIFlow, not on the caller's thread.
            CustomerServiceActivity.launchActivity(currentActivity)
        }

    }

    /** Fetches announcement URL. */
    fun getAnnouncementUrl(taskID: String, locale: String, callback: KotlinCallback) {
        blockAPIFlow(taskID, callback, announcementUrlBlock(locale))
    }

    /** Fetches announcement URLs. */
    fun getAnnouncementUrls(taskID: String, locale: String, callback: KotlinCallback) {
        blockAPIFlow(taskID, callback, announcementUrlsBlock(locale))
    }

    /** Fetches announcement info. */
    fun getAnnouncementInfo(taskID: String, locale: String, callback: KotlinCallback) {
        blockAPIFlow(taskID, callback, announcementInfoBlock(locale))
    }

    /** Fetches the current session token. */
    fun getToken(taskID: String, currentActivity: Activity, callback: KotlinCallback) {
        // currentActivity is not used, so getToken behaves exactly like refreshToken.
        refreshToken(taskID, callback)
    }

    /** refresh token and get login result. */
    fun refreshToken(taskID: String, callback: KotlinCallback) {
        blockAPIFlow(taskID, callback) {
            // No stored login reports F07. A guest gets its stored result back without any server
            // call.
            val loginResult = GetLoginResultUseCase().execute()
            if (loginResult == null) {
                val err = ApiDiagnostics.rewrite("F07", 1007)
                UnityCallbackManager.onError(err)
            } else if (loginResult.isGuestUser) {
                UnityCallbackManager.callbackToUnity(
                    UnityCallbackManager.json.encodeToString(
                        loginResult
                    ),
                    ""
                )
            } else {
                val useCase = VerifyAccountUseCase()
                // Any Success counts as refreshed, whatever its data. The stored login is then
                // read again and sent, or F09 is reported if none is left.
                when (val result = useCase.executeFlow()) {
                    is Result.Success<*> -> {
                        val loginResultAfterRefreshed = GetLoginResultUseCase().execute()
                        loginResultAfterRefreshed?.let {
                            UnityCallbackManager.callbackToUnity(
                                UnityCallbackManager.json.encodeToString(
                                    loginResultAfterRefreshed
                                ),
                                ""
                            )
                        } ?: run {
                            val err = ApiDiagnostics.rewrite("F09", 1007)
                            UnityCallbackManager.onError(err)
                        }
                    }

                    is Result.Error -> {
                        // The verify failure's exception is passed along, so the F08 report is
                        // built from it.
                        val err = ApiDiagnostics.rewrite(
                            "F08",
                            1003,
                            result.exception
                        )
                        UnityCallbackManager.onError(err)
                    }

                    else -> {
                        // Do nothing, result is loading
                    }
                }
            }
        }
    }
    /**
     * Executes a block of API calls, ensuring mutual exclusion and SDK setup status.
     */
    private fun blockAPIFlow(taskID: String, callback: KotlinCallback, api: suspend () -> Unit) {
        // Order matters here. The busy check comes before registration so that a rejected call
        // does not overwrite the pending callback, and registration comes before isSetup so that
        // the setup error reaches this caller.
        if (isHasTask(taskID, callback)) return
        UnityCallbackManager.setCallbackAndTask(taskID, callback)
        if (!isSetup()) return
        markHeadless()
        // Each call launches in a new CoroutineScope that nothing holds or cancels, and api runs
        // through blockAPIFlowBlock.
        CoroutineScope(Dispatchers.IO).launch {
            blockAPIFlowBlock(api)
        }
    }

    /**
     * Set only after initEnv returns and never reset, so an exception from initEnv leaves it false
     * for the next setup call.
     */
    private var setupDone = false

    /**
     * Sets ScreenTracker to a fixed tag. It is called by setup and by every blockAPIFlow call
     * before any work is launched.
     */
    private fun markHeadless() {
        ScreenTracker.set("HL")
    }

    private fun initEnv(currentActivity: Activity) {
        SDKManager.init(currentActivity.application)
    }

    /**
     * Keeps the game's identifiers, sets up the hosts, reads the game's feature flags and captcha
     * display (a failed read keeps the defaults) and marks the SDK set up. A failure is reported
     * through the registered callback and gives false.
     */
    private suspend fun isSuccess(clientID: String, gameID: String, newsID: String, name: String, environmentType: Long): Boolean {
        return try {
            Config.unityConfig = UnityConfig(clientID, gameID, newsID, name)
            SetupApiConfigUseCase().execute(environmentType)
            (AccountRepository().fetchGameFunctions().last() as? Result.Success)?.data?.let { flags ->
                fun flag(key: String, default: Boolean) = flags[key]?.jsonPrimitive?.booleanOrNull ?: default
                Config.IS_SHOW_REGISTER = flag("is_show_register", Config.IS_SHOW_REGISTER)
                Config.IS_OPEN_GUEST = flag("is_open_guest", Config.IS_OPEN_GUEST)
                Config.IS_OPEN_DEPOSIT = flag("is_open_deposit", Config.IS_OPEN_DEPOSIT)
                Config.IS_SIMPLIFY_REGISTER = flag("is_simplify_register", Config.IS_SIMPLIFY_REGISTER)
            }
            CaptchaDisplayUseCase().execute()
            Config.isSetup = true
            true
        } catch (e: HornyException) {
            UnityCallbackManager.onError(e)
            false
        } catch (e: Exception) {
            UnityCallbackManager.onError(ApiDiagnostics.catchAll(e, DiagnosticSite.UNITY_SETUP_DATA_INCOMPLETE))
            false
        }
    }

    /** Sends the first-open attribution once, through the login host. */
    private suspend fun isTraceSuccess(activity: Activity, clientID: String, environmentType: Long): Boolean =
        TraceSDK.start(activity, clientID, Config.apiConfig.loginHost)

    private fun loginResult(): LoginResult? = GetLoginResultUseCase().execute()

    /** Runs the call's work; an exception it throws is reported so the task does not stay pending. */
    private suspend fun blockAPIFlowBlock(api: suspend () -> Unit) {
        try {
            api()
        } catch (e: HornyException) {
            UnityCallbackManager.onError(e)
        } catch (e: Exception) {
            UnityCallbackManager.onError(ApiDiagnostics.catchAll(e, DiagnosticSite.UNITY_BACK_UNKNOWN))
        }
    }

    private fun landingPageBlock(context: Context): suspend () -> Unit = { LoginActivity.launchActivity(context) }

    private fun takeoverPageBlock(context: Context): suspend () -> Unit =
        { LoginActivity.launchActivity(context, isTakeover = true) }

    private fun bindingPageBlock(context: Context): suspend () -> Unit = { BindingActivity.launchActivity(context) }

    private fun memberCenterPageBlock(context: Context, isTakeover: Boolean): suspend () -> Unit =
        { MemberActivity.launchActivity(context, isTakeover) }

    private fun depositPageBlock(context: Context): suspend () -> Unit = { DepositActivity.launchActivity(context) }

    private fun announcementUrlBlock(locale: String): suspend () -> Unit = {
        CheckCategoryAvailabilityUseCase().performCheckCategoryAnnouncement(locale)
        UnityCallbackManager.onSuccess(UnityCallbackManager.json.encodeToString(Config.apiConfig.getAnnouncementUrl(locale)))
    }

    private fun announcementUrlsBlock(locale: String): suspend () -> Unit = {
        CheckCategoryAvailabilityUseCase().performCheckCategoryAnnouncements(locale)
        UnityCallbackManager.onSuccess(UnityCallbackManager.json.encodeToString(Config.apiConfig.getAnnouncementUrls(locale)))
    }

    private fun announcementInfoBlock(locale: String): suspend () -> Unit = {
        when (val result = GetAnnouncementInfoUseCase().execute(locale).last()) {
            is Result.Success -> UnityCallbackManager.onSuccess(UnityCallbackManager.json.encodeToString(result.data))
            is Result.Error -> UnityCallbackManager.onError(result.exception)
            Result.Loading -> Unit
        }
    }

    companion object {
        /**
         * Fallback message used when the diagnostic error cannot be built and the caught exception
         * has no message.
         */
        const val UNKNOWN_ERROR = "Unknown error"
    }
}
