/*
 * One policy page of the deposit center: the terms of the given type, whose back goes back in the
 * deposit graph.
 */
package com.fendavo.sdk.presentation.deposit.polices

import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.ui.until.page.terms.Terms

@Composable
fun PolicesModal(type: ModalType) {
    val termsType = when (type) {
        ModalType.PP -> TermsType.PP
        ModalType.TOS -> TermsType.TOS
        ModalType.TOU -> TermsType.TOU
    }
    Terms(termsType) { DepositNavigationManager.navigate(DepositNavigationDirections.back) }
}
