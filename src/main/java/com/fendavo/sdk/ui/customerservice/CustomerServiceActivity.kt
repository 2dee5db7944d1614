/*
 * Hosts a Compose customer-service report screen and routes its events through
 * CustomerServiceReportViewModel. Setup in onCreateImpl first starts forwarding the view model's
 * activity actions to handleUnityActivityAction. It then sends back presses to the view model and
 * renders the screen bound to the view model's page state, state and callbacks. On a final
 * destroy, it passes a boolean result built from whether a report was submitted.
 */
package com.fendavo.sdk.ui.customerservice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.fendavo.sdk.UnityCallbackManager
import com.fendavo.sdk.presentation.customerservice.CustomerServiceReportViewModel
import com.fendavo.sdk.presentation.util.unity.UnityActivityAction
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.TaskActivity
import kotlinx.coroutines.launch

class CustomerServiceActivity : TaskActivity() {

    private val screenCode: String = "CS"
    override fun getScreenCode(): String {
        return screenCode
    }

    /**
     * Obtained through viewModels(), so this one instance outlives configuration changes and is
     * shared by the back callback, the action collector and the Compose content.
     */
    private val viewModel: CustomerServiceReportViewModel by viewModels()

    override fun onCreateImpl(savedInstanceState: Bundle?) {
        collectUnityActivityAction()
        setupBackPressHandling()
        setupContentView()
    }

    private fun collectUnityActivityAction() {
        // lifecycleScope cancels this collection when the activity is destroyed, so no actions are
        // forwarded after that.
        lifecycleScope.launch {
            viewModel.activityAction.collect { action ->
                handleUnityActivityAction(this@CustomerServiceActivity, action)
            }
        }
    }

    private fun setupBackPressHandling() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onBack()
                }
            }
        )
    }

    private fun setupContentView() {
        setContent {
            HornySDKTheme {
                CustomerServiceScreen(
                    pageState = viewModel.pageState,
                    formState = viewModel.state,
                    onFormAction = { viewModel.submitAction(it) },
                    onResultConfirmed = { viewModel.onResultConfirmed() }
                )
            }
        }
    }

    override fun onDestroy() {
        // Report whether a report was submitted, unless the activity is only being recreated
        if (!isChangingConfigurations && UnityCallbackManager.hasTask()) {
            handleUnityActivityAction(
                this,
                UnityActivityAction.OnBoolResultAction(
                    isSuccess = viewModel.pageState.hasSubmittedReport
                )
            )
        }
        super.onDestroy()
    }

    companion object {
        /**
         * isNeedCallback defaults to true and is stored in the intent under the needCallback
         * extra.
         */
        fun launchActivity(context: Context, isNeedCallback: Boolean = true) {
            val intent = Intent(context, CustomerServiceActivity::class.java)
            intent.putExtra("needCallback", isNeedCallback)
            context.startActivity(intent)
        }

    }
}
