/*
 * Loads a deposit result from the given back stack entry into the result view model. It must be
 * invoked from a coroutine, and a missing result leaves the view model untouched.
 */
package com.fendavo.sdk.ui.deposit

import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.result.DepositResultViewModel

internal class DepositResultLoader(
    private val entry: NavBackStackEntry,
    private val resultViewModel: DepositResultViewModel,
) {

    suspend operator fun invoke() {
        DepositNavigationDirections.Result.getResult(entry)?.let { result ->
            resultViewModel.initState(result)
        }
    }
}
