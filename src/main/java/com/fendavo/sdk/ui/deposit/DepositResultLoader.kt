/*
 * The deposit result page's one-time effect: loads the result carried by the back stack entry into
 * the result view model. A missing result leaves the view model untouched.
 */
package com.fendavo.sdk.ui.deposit

import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.result.DepositResultViewModel
import kotlinx.coroutines.CoroutineScope

internal fun DepositResultEffect(
    entry: NavBackStackEntry,
    resultViewModel: DepositResultViewModel,
): suspend CoroutineScope.() -> Unit = {
    DepositNavigationDirections.Result.getResult(entry)?.let { result ->
        resultViewModel.initState(result)
    }
}
