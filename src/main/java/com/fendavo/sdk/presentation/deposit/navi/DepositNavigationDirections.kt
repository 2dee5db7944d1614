/*
 * Percent-encodes a JSON string so it can travel as a navigation argument, and the deposit flow's
 * navigation commands. Routes match the ones DepositNavGraph declares; a command that carries a
 * model fills the route's {name} segment with its JSON, and the matching get... reads it back from
 * the back stack entry (null when the entry carries none).
 */
package com.fendavo.sdk.presentation.deposit.navi

import android.net.Uri
import androidx.annotation.StringRes
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.data.model.vo.deposit.DepositResult
import com.fendavo.sdk.data.model.vo.deposit.LevelDetail
import com.fendavo.sdk.data.model.vo.deposit.MembershipLvArg
import com.fendavo.sdk.data.model.vo.deposit.PartyCardViewItem
import com.fendavo.sdk.data.model.vo.deposit.PaymentDetailViewItem
import com.fendavo.sdk.data.model.vo.deposit.PurchaseViewItem
import com.fendavo.sdk.data.model.vo.deposit.WebViewDepositItem
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.util.NavigationCommand
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.presentation.util.unity.UnityResult
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

fun encodeNavArg(json: String): String =
    Uri.encode(json)

/** The value's JSON, encoded for a route segment. */
fun <T> encodeNavArg(serializer: KSerializer<T>, value: T): String =
    encodeNavArg(Json.encodeToString(serializer, value))

/** Reads back what encodeNavArg put in the segment named key; navigation has decoded it already. */
fun <T> NavBackStackEntry.decodeNavArg(key: String, serializer: KSerializer<T>): T? =
    arguments?.getString(key)?.let { Json.decodeFromString(serializer, it) }

object DepositNavigationDirections {

    val none = NavigationCommand("")
    val back = NavigationCommand("deposit/back")
    val home = NavigationCommand("deposit/home")
    val refreshHome = NavigationCommand("deposit/refreshHome")
    val backOpenPartyCard = NavigationCommand("deposit/backOpenPartyCard")
    val finishDeposit = NavigationCommand("deposit/finish")
    val intro = NavigationCommand("deposit/intro")
    val report = NavigationCommand("report")
    val partyCardCheckout = NavigationCommand("deposit/partyCardCheckout")

    object FAQ : NavigationCommand("deposit/faq")

    object Polices : NavigationCommand("polices") {
        object Pp : NavigationCommand("deposit/terms/pp")
        object Tos : NavigationCommand("deposit/terms/tos")
        object Tou : NavigationCommand("deposit/terms/tou")
    }

    object PartyCardPage {
        private const val KEY = "passItem"
        fun home(partyCardViewItem: PartyCardViewItem) =
            NavigationCommand("deposit/partyCard/" + encodeNavArg(PartyCardViewItem.serializer(), partyCardViewItem))
        fun getShowPartyCard(entry: NavBackStackEntry): PartyCardViewItem? =
            entry.decodeNavArg(KEY, PartyCardViewItem.serializer())
    }

    object PurchaseItem {
        private const val KEY = "item"
        fun home(item: PurchaseViewItem) =
            NavigationCommand("deposit/purchase/" + encodeNavArg(PurchaseViewItem.serializer(), item))
        fun getPack(entry: NavBackStackEntry): PurchaseViewItem? =
            entry.decodeNavArg(KEY, PurchaseViewItem.serializer())
    }

    object PartyCardMemberBenefitPage {
        private const val KEY = "levelInfo"
        // The graph's route has no slash before the segment.
        fun levelInfo(levelDetail: LevelDetail) =
            NavigationCommand("deposit/partycardmemberbenefit" + encodeNavArg(LevelDetail.serializer(), levelDetail))
        fun getLevelInfo(entry: NavBackStackEntry): LevelDetail? =
            entry.decodeNavArg(KEY, LevelDetail.serializer())
    }

    object MembershipLvPage {
        private const val KEY = "membershipLvArg"
        fun home(arg: MembershipLvArg) =
            NavigationCommand("deposit/membershipLv/" + encodeNavArg(MembershipLvArg.serializer(), arg))
        fun getArg(entry: NavBackStackEntry): MembershipLvArg? =
            entry.decodeNavArg(KEY, MembershipLvArg.serializer())
    }

    object DepositWeb {
        private const val KEY = "depositResultItem"
        fun deposit(item: WebViewDepositItem) =
            NavigationCommand("deposit/depositWeb/" + encodeNavArg(WebViewDepositItem.serializer(), item))
        fun getDepositResultItemWebItem(entry: NavBackStackEntry): WebViewDepositItem? =
            entry.decodeNavArg(KEY, WebViewDepositItem.serializer())
    }

    object DepositPaymentDetail {
        private const val KEY = "depositResultItem"
        fun paymentDetail(paymentDetailViewItem: PaymentDetailViewItem) =
            NavigationCommand("deposit/paymentDetail/" + encodeNavArg(PaymentDetailViewItem.serializer(), paymentDetailViewItem))
        fun getDepositResultItem(entry: NavBackStackEntry): PaymentDetailViewItem? =
            entry.decodeNavArg(KEY, PaymentDetailViewItem.serializer())
    }

    object DepositStatusResult {
        private const val KEY = "depositStatus"
        fun result(depositStatus: DepositResult) =
            NavigationCommand("deposit/status/" + encodeNavArg(DepositResult.serializer(), depositStatus))
        fun getDepositStatus(entry: NavBackStackEntry): DepositResult? =
            entry.decodeNavArg(KEY, DepositResult.serializer())
    }

    object Result {
        private const val KEY = "DepositResult"
        fun result(result: ViewResult) =
            NavigationCommand("deposit/result/" + encodeNavArg(ViewResult.serializer(), result))
        fun getResult(entry: NavBackStackEntry): ViewResult? =
            entry.decodeNavArg(KEY, ViewResult.serializer())
    }

    object Unity {
        private const val KEY = "UnityResult"
        fun result(unityResult: UnityResult) =
            NavigationCommand("takeover/unity/" + encodeNavArg(UnityResult.serializer(), unityResult))
        fun getResult(entry: NavBackStackEntry): UnityResult? =
            entry.decodeNavArg(KEY, UnityResult.serializer())
    }

    object Error {
        private const val KEY = "MsgRes"
        fun show(@StringRes msgRes: Int) = NavigationCommand("deposit/error/$msgRes")

        // A failure the user cannot go on from: isExit ends the deposit with the exception,
        // otherwise the result screen only goes back.
        fun show(exception: HornyException, isExit: Boolean) = Result.result(
            if (isExit) ViewResult.Deposit.ExitHornyError(exception.toStringValue(), exception)
            else ViewResult.Deposit.BackHornyError(exception.toStringValue(), exception)
        )

        @StringRes
        fun getMsgRes(entry: NavBackStackEntry): Int? =
            entry.arguments?.getString(KEY)?.toIntOrNull()
    }

    object UrlWeb {
        private const val KEY = "URL"
        fun getUrl(entry: NavBackStackEntry): String? =
            entry.arguments?.getString(KEY)
    }

    // Read by the collector by prefix: the URL follows as it is.
    object OpenWeb {
        fun result(url: String) = NavigationCommand("deposit/openweb/$url")
    }

    object OpenBrowserAndGoHome {
        fun result(url: String) = NavigationCommand("deposit/openbrowser/$url")
    }
}
