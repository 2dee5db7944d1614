/*
 * Hosts the deposit center screen. On creation it resets the shared deposit state, registers two
 * activity-result launchers, installs back-press handling and starts collecting unity actions. It
 * then shows either the Compose deposit content or a failure view. The many view models are scoped
 * to this activity, and most are built by one DepositViewModelFactory, so screens inside the
 * Compose tree can share them. Helper methods let screens open external URLs, return to the game
 * off the main thread, or schedule a return to the deposit home.
 */
package com.fendavo.sdk.ui.deposit

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.di.deposit.DepositModule
import com.fendavo.sdk.di.deposit.DepositViewModelFactory
import com.fendavo.sdk.domain.usecase.account.usecase.IGetLoginResultUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.deposit.DepositStateManager
import com.fendavo.sdk.presentation.deposit.DepositViewState
import com.fendavo.sdk.presentation.deposit.depositweb.DepositWebViewModel
import com.fendavo.sdk.presentation.deposit.home.DepositHomeAction
import com.fendavo.sdk.presentation.deposit.home.DepositHomeViewModel
import com.fendavo.sdk.presentation.deposit.intro.DepositIntroViewModel
import com.fendavo.sdk.presentation.deposit.membershiplv.MembershipLvViewModel
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardViewModel
import com.fendavo.sdk.presentation.deposit.partycard.PartyCardMemberBenefitViewModel
import com.fendavo.sdk.presentation.deposit.paymentdetail.DepositPaymentDetailViewModel
import com.fendavo.sdk.presentation.deposit.polices.DepositPolicesHomeViewModel
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewModel
import com.fendavo.sdk.presentation.deposit.report.DepositServiceReportViewModel
import com.fendavo.sdk.presentation.deposit.result.DepositResultViewModel
import com.fendavo.sdk.presentation.deposit.result.TradeResultViewModel
import com.fendavo.sdk.presentation.util.collapseExtraSlashes
import com.fendavo.sdk.presentation.util.unity.UnityViewModel
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.TaskActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 类描述 : 儲值中心 activity
 */
class DepositActivity : TaskActivity() {
    public override fun getScreenCode(): String = "DH"
    /**
     * One factory instance backs every delegate below that passes it, and each view model is
     * created lazily on first access.
     */
    private val depositFactory = DepositViewModelFactory()
    internal val homeViewModel: DepositHomeViewModel by viewModels { depositFactory }
    internal val partyCardViewModel: DepositPartyCardViewModel by viewModels { depositFactory }
    internal val purchaseItemViewModel: DepositPurchaseItemViewModel by viewModels { depositFactory }
    internal val webViewModel: DepositWebViewModel by viewModels { depositFactory }
    /**
     * These delegates use the default factory rather than depositFactory, so their classes must be
     * constructible by it.
     */
    internal val paymentDetailViewModel: DepositPaymentDetailViewModel by viewModels()
    internal val tradeViewModel: TradeResultViewModel by viewModels { depositFactory }
    internal val partyCardMemberBenefitModel: PartyCardMemberBenefitViewModel by viewModels { depositFactory }
    internal val membershipLvViewModel: MembershipLvViewModel by viewModels { depositFactory }
    internal val depositIntroViewModel: DepositIntroViewModel by viewModels { depositFactory }
    internal val resultViewModel: DepositResultViewModel by viewModels()
    internal val unityViewModel: UnityViewModel by viewModels()
    internal val serviceReportViewModel: DepositServiceReportViewModel by viewModels()
    internal val policesHomeViewModel: DepositPolicesHomeViewModel by viewModels()
    /**
     * Both launchers are lateinit and are assigned only in init(), so touching them before
     * onCreateImpl runs throws UninitializedPropertyAccessException.
     */
    lateinit var webViewResultLauncher: ActivityResultLauncher<Intent>
    lateinit var memberResultLauncher: ActivityResultLauncher<Intent>
    var hasDeposit: Boolean = false
    private val getLoginResultUseCase: IGetLoginResultUseCase = DepositModule.getLoginResultUseCase()

    private fun getLoginResult(): LoginResult? {
        return getLoginResultUseCase.execute()
    }

    /**
     * 子類實作
     */
    override fun onCreateImpl(savedInstanceState: Bundle?) {
        // 初始化狀態
        hasDeposit = false
        // DepositStateManager.state is reset here because it is shared rather than owned by this
        // instance, so a stale value could otherwise carry over into this screen.
        DepositStateManager.state.value = DepositViewState.Idle
        init()
    }

    private fun init() {
        // registerForActivityResult must run before the activity reaches STARTED, which is why
        // both registrations sit in the create path.
        webViewResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                setAllowStop(false)
            }

        memberResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Coming back from the member screen always triggers a home refresh, whatever
                // result code is returned.
                homeViewModel.submitAction(DepositHomeAction.RefreshData)
            }
        // 處理返回鍵
        setupBackPressHandling()
        // 收集 Unity 事件
        collectUnityActivityAction()
        // 顯示內容或錯誤畫面
        setupView()
    }

    private fun setupView() {
        val loginResult = getLoginResult()
        // The checks run in order, so a missing login result gives 1008 before the guest check,
        // and the deposit switch (1022) is checked only for a logged-in non-guest user.
        when {
            loginResult == null -> {
                showFailureView(HornyException(1008))
            }

            loginResult.isGuestUser -> {
                showFailureView(HornyException(1009))
            }

            !Config.IS_OPEN_DEPOSIT -> {
                showFailureView(HornyException(1022))
            }

            else -> setupContentView()
        }
    }

    private fun collectUnityActivityAction() {
        // The observer runs as a child of lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            launch { observeUnityActivityAction(this@DepositActivity) }
        }
    }

    private fun setupBackPressHandling() {
        onBackPressedDispatcher.addCallback(this, DepositBackPressedCallback())
    }

    private fun setupContentView() {
        // The FAQ and service links are read from Config when clicked, not when the callbacks are
        // built.
        val callbacks = DepositNavGraphCallbacks(
            onClickFAQWebsite = {
                openBrowser(Config.apiConfig.FAQWebUrl)
            }, onClickContactUs = {
                openBrowser(Config.apiConfig.serviceUrl)
            }
        )
        setContent {
            HornySDKTheme {
                // Passing the activity as the store owner lets the composables resolve the same
                // activity-scoped view models as the fields above.
                DepositContent(
                    viewModelStoreOwner = this,
                    callbacks = callbacks
                )
            }
        }
    }

    /**
     * This wraps the suspending goDepositHomeDelayWork so that non-suspending callers can trigger
     * it.
     */
    internal fun goDepositHomeDelay() {
        lifecycleScope.launch {
            goDepositHomeDelayWork()
        }
    }

    internal fun openBrowser(url: String) {
        Intent(Intent.ACTION_VIEW, Uri.parse(url.collapseExtraSlashes())).apply {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when SDKManager.safeContext
            // is not an Activity context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }.run {
            SDKManager.safeContext.startActivity(this)
        }
    }

    internal fun backToGame() {
        lifecycleScope.launch {
            // backToGameWork runs on the IO dispatcher, and the lifecycleScope launch cancels it
            // if the activity is destroyed first.
            withContext(Dispatchers.IO) {
                backToGameWork(this@DepositActivity)
            }
        }
    }

    companion object {
        /**
         * With the default, isNeedCallback is true, so callers must pass false explicitly to turn
         * it off.
         */
        fun launchActivity(context: Context, isNeedCallback: Boolean = true) {
            context.startActivity(launchActivityIntent(context, isNeedCallback))
        }

        fun launchActivityIntent(context: Context, isNeedCallback: Boolean = true): Intent {
            return Intent(context, DepositActivity::class.java).apply {
                // The flag is stored under the literal key "needCallback", which any code reading
                // it must match exactly.
                putExtra("needCallback", isNeedCallback)
            }
        }
    }
}
