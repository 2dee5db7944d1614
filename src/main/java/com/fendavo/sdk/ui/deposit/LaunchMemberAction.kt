/*
 * A callable that opens MemberActivity through the activity's memberResultLauncher with
 * needCallback false, so the result returns to DepositActivity.
 */
package com.fendavo.sdk.ui.deposit

import android.content.Intent
import com.fendavo.sdk.ui.member.MemberActivity

internal class LaunchMemberAction(
    private val activity: DepositActivity,
) : () -> Unit {
    override fun invoke() {
        val intent =
            Intent(activity, MemberActivity::class.java).apply {
                putExtra("needCallback", false)
            }
        activity.memberResultLauncher.launch(intent)
    }
}
