/*
 * The status head of the member root page: for a logged-in account its e-mail under the account
 * label; for a guest or no login, the message telling why the store is closed to it.
 */
package com.fendavo.sdk.ui.member.root

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.member.root.MemberStatus
import com.fendavo.sdk.ui.until.component.BodyMediumText
import com.fendavo.sdk.ui.until.component.LabelMediumText

/**
 * Everything shown is chosen from state alone: a 40dp icon and a text column, spaced 12dp apart.
 */
@Composable
internal fun MemberRootHead(state: MemberStatus) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Only Guest gets the guest icon; LoggedIn and NotLogin share the user icon.
        Image(
            painter = painterResource(if (state is MemberStatus.Guest) R.drawable.ic_cela_guest else R.drawable.icon_user),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
        )
        // The 4dp spacing only matters for LoggedIn, the one case with two lines.
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // LoggedIn gives two lines, the account label over the email from the state. Guest and
            // NotLogin each give one error message from resources, with no label.
            when (state) {
                is MemberStatus.LoggedIn -> {
                    LabelMediumText(text = stringResource(R.string.deposit_member_account))
                    BodyMediumText(text = state.email)
                }
                // Guest and NotLogin are matched by equality, not by an is check, unlike LoggedIn.
                MemberStatus.Guest -> BodyMediumText(text = stringResource(R.string.error_deposit_is_guest_1009))
                MemberStatus.NotLogin -> BodyMediumText(text = stringResource(R.string.error_not_login_1007))
            }
        }
    }
}
