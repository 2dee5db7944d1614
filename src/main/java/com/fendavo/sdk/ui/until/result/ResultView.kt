/*
 * Renders a result screen from a ResultViewState. The public ResultView picks a case, runs any
 * countdown timer and passes plain values to a private ResultView or CountDownInTextResultView,
 * which choose a layout from isPortrait(). The Landing layouts put the header, icon, message,
 * buttons and hint in a LazyColumn so the content can scroll. The portrait layouts place the same
 * pieces in PortraitResultContainer, a full-size column with a fixed 62dp top area and content
 * capped at 500dp wide. Countdown state lives only in the public ResultView, as a remembered int
 * lowered by a LaunchedEffect keyed on it; the layouts only receive the current number as text.
 */
package com.fendavo.sdk.ui.until.result

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ResultViewState
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.color10
import com.fendavo.sdk.ui.theme.color6
import com.fendavo.sdk.ui.theme.colorNoD2
import com.fendavo.sdk.ui.until.component.Button
import com.fendavo.sdk.ui.until.component.ButtonView
import com.fendavo.sdk.ui.until.component.DisplayText
import com.fendavo.sdk.ui.until.component.Header
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.component.LabelMediumText
import com.fendavo.sdk.ui.until.isPortrait
import kotlinx.coroutines.delay

/**
 * Maps each state case to layout arguments. The cases differ only in which fields they pass and
 * whether a countdown runs. States not matched here fall to the else branch and draw nothing.
 */
@Composable
fun ResultView(state: ResultViewState) {
  when (state) {
    is ResultViewState.OneMessage -> {
      // A single-message state never has a highlight or a negative button, so both are passed as
      // null.
      ResultView(
        type = state.headerType,
        icon = state.iconRes,
        message = state.message,
        highlightMessage = null,
        buttonPos = state.buttonPos,
        buttonNeg = null,
        buttonHint = state.bottomHint,
      )
    }
    is ResultViewState.TwoButton -> {
      ResultView(
        type = state.headerType,
        icon = state.iconRes,
        message = state.message,
        highlightMessage = state.highlightMessage,
        buttonPos = state.buttonPos,
        buttonNeg = state.buttonNeg,
        buttonHint = state.bottomHint,
      )
    }
    is ResultViewState.CountDown -> {
      // The counter starts from state.countDown and is kept across recompositions by remember. It
      // is the only state the countdown cases own.
      val countDownValue = remember { mutableIntStateOf(state.countDown) }
      // Keying the effect on the counter value restarts it after every decrement, so each run
      // waits one second and lowers the value by one. At zero the branch fires the click, and the
      // key stops changing, so the effect does not run again while this slot stays in composition.
      // Example: countDown 3 gives runs at 3, 2 and 1, each with a delay, then the run at 0 calls
      // onClick about three seconds after first composition.
      LaunchedEffect(key1 = countDownValue.intValue) {
        if (countDownValue.intValue == 0) {
          state.buttonPos.onClick()
        } else {
          delay(1000)
          --countDownValue.intValue
        }
      }
      // The positive button title shows the remaining seconds, clamped at 0 so it never shows a
      // negative number, and the button stays disabled until the count drops below 1. With
      // countDown 5 the title reads 5, 4, 3, 2 and 1 while disabled, then 0 and enabled at the
      // moment the effect triggers its click.
      ResultView(
        type = state.headerType,
        icon = state.iconRes,
        message = state.message,
        buttonPos =
          state.buttonPos.copy(
            text =
              StringValue.DynamicString((if (0 < countDownValue.intValue) countDownValue.intValue else 0).toString()),
            isEnable = countDownValue.intValue < 1,
          ),
        buttonNeg = state.buttonNeg,
        buttonHint = state.bottomHint,
      )
    }
    is ResultViewState.CountDownInTextWithButton -> {
      // Uses the same one-second countdown as the CountDown case and ends in buttonPos.onClick(),
      // but here the seconds appear inside the message text instead of on the button.
      val countDownValue = remember { mutableIntStateOf(state.countDown) }
      LaunchedEffect(key1 = countDownValue.intValue) {
        if (countDownValue.intValue == 0) {
          state.buttonPos.onClick()
        } else {
          delay(1000)
          --countDownValue.intValue
        }
      }
      // The icon is dropped and the message becomes a string resource formatted with the remaining
      // seconds. The button is passed unchanged, so it stays enabled during the count.
      ResultView(
        type = state.headerType,
        icon = null,
        message = StringValue.StringResource(R.string.member_count_down_text, countDownValue.intValue.toString()),
        buttonPos = state.buttonPos,
        buttonNeg = null,
        buttonHint = state.bottomHint,
      )
    }
    is ResultViewState.CountDownInText -> {
      // Runs the same countdown, but reaching zero calls countDownAction instead of a button
      // click, since this case shows no buttons.
      val countDownValue = remember { mutableIntStateOf(state.countDown) }
      LaunchedEffect(key1 = countDownValue.intValue) {
        if (countDownValue.intValue == 0) {
          state.countDownAction()
        } else {
          delay(1000)
          --countDownValue.intValue
        }
      }
      CountDownInTextResultView(
        type = state.headerType,
        icon = state.iconRes,
        message = state.message,
        countDownText =
          if (state.countDownText is StringValue.StringResource) {
            // Only a resource-backed text can take the seconds as a format argument, so it is
            // rebuilt with the current count on each tick. Any other StringValue is shown as is,
            // without the number.
            StringValue.StringResource((state.countDownText as StringValue.StringResource).resId, countDownValue.intValue.toString())
          } else {
            state.countDownText
          },
        buttonHint = state.bottomHint,
      )
    }
    else -> {}
  }
}

/**
 * Chooses between the portrait and Landing layouts on each composition. The count arrives already
 * formatted into countDownText, so neither layout holds timer state.
 */
@Composable
private fun CountDownInTextResultView(
  type: HeaderType,
  icon: Int?,
  message: StringValue,
  countDownText: StringValue,
  buttonHint: StringValue,
) {
  if (isPortrait()) {
    PortraitCountDownInTextResultView(
      type = type,
      icon = icon,
      message = message,
      countDownText = countDownText,
      buttonHint = buttonHint,
    )
  } else {
    LandingCountDownInTextResultView(
      type = type,
      icon = icon,
      message = message,
      countDownText = countDownText,
      buttonHint = buttonHint,
    )
  }
}

/**
 * Landing layout for countdown text: a header above a LazyColumn holding an optional icon, the
 * message, the countdown text and an optional hint, with no buttons.
 */
@Composable
private fun LandingCountDownInTextResultView(
  type: HeaderType,
  icon: Int?,
  message: StringValue,
  countDownText: StringValue,
  buttonHint: StringValue,
) {
  // asString resolves resource-backed values against this Context.
  val context = LocalContext.current
  HornySurface(modifier = Modifier.fillMaxSize()) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
      Header(type = type)
      LazyColumn {
        // Here only null hides the icon. The icon and its 30dp spacer are added or left out
        // together.
        if (icon != null) {
          item {
            Image(
              modifier =
                Modifier
                  .padding(1.5.dp)
                  .width(67.dp)
                  .height(57.dp),
              painter = painterResource(icon),
              contentDescription = null,
            )
          }
          item { Spacer(modifier = Modifier.height(30.dp)) }
        }
        item {
          Text(text = message.asString(context), textAlign = TextAlign.Start, style = MaterialTheme.typography.bodyMedium)
        }
        item { Spacer(modifier = Modifier.height(20.dp)) }
        item {
          Text(text = countDownText.asString(context), textAlign = TextAlign.Start, style = MaterialTheme.typography.bodyMedium)
        }
        item { Spacer(modifier = Modifier.height(20.dp)) }
        // The hint is shown only when it differs from StringValue.Empty by equality.
        if (buttonHint != StringValue.Empty) {
          item { DisplayText(text = buttonHint.asString(context), color = colorNoD2) }
        }
      }
    }
  }
}

/**
 * Applies the same portrait or Landing switch to results that carry buttons. highlightMessage and
 * buttonNeg default to null, so callers such as the CountDown case can leave them out.
 */
@Composable
private fun ResultView(
  type: HeaderType,
  icon: Int?,
  message: StringValue,
  highlightMessage: StringValue? = null,
  buttonPos: Button?,
  buttonNeg: Button? = null,
  buttonHint: StringValue,
) {
  if (isPortrait()) {
    PortraitResultView(
      type = type,
      icon = icon,
      message = message,
      highlightMessage = highlightMessage,
      buttonPos = buttonPos,
      buttonNeg = buttonNeg,
      buttonHint = buttonHint,
    )
  } else {
    LandingResultView(
      type = type,
      icon = icon,
      message = message,
      highlightMessage = highlightMessage,
      buttonPos = buttonPos,
      buttonNeg = buttonNeg,
      buttonHint = buttonHint,
    )
  }
}

/**
 * Landing layout that keeps the header fixed above a scrolling LazyColumn, so the content stays
 * reachable when the height is small.
 */
@Composable
private fun LandingResultView(
  type: HeaderType,
  icon: Int?,
  message: StringValue,
  highlightMessage: StringValue? = null,
  buttonPos: Button?,
  buttonNeg: Button? = null,
  buttonHint: StringValue,
) {
  val context = LocalContext.current
  HornySurface(modifier = Modifier.fillMaxSize()) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
      Header(type = type)
      LazyColumn {
        // Both null and -1 mean no icon, so a state can use -1 as a non-null value that shows no
        // image.
        if (icon != null && icon != -1) {
          item {
            Image(
              modifier =
                Modifier
                  .padding(1.5.dp)
                  .width(67.dp)
                  .height(57.dp),
              painter = painterResource(icon),
              contentDescription = null,
            )
          }
          item { Spacer(modifier = Modifier.height(30.dp)) }
        }
        item {
          // With a highlight, the message goes through buildAnnotatedString, which colours the
          // first occurrence of the highlight text.
          if (highlightMessage == null) {
            LabelMediumText(text = message.asString(context), textAlign = TextAlign.Start)
          } else {
            LabelMediumText(
              text = buildAnnotatedString(message = message, highlight = highlightMessage, context = context),
              textAlign = TextAlign.Start,
            )
          }
        }
        item { Spacer(modifier = Modifier.height(32.dp)) }
        item {
          // Each button present gets weight 1f. Two buttons split the row equally around a 24dp
          // gap, and a single button fills the whole width. The negative button is placed first in
          // the row.
          Row(modifier = Modifier.fillMaxWidth()) {
            if (buttonNeg != null) {
              ButtonView(modifier = Modifier.weight(1f), button = buttonNeg)
              Spacer(modifier = Modifier.width(24.dp))
            }
            if (buttonPos != null) {
              ButtonView(modifier = Modifier.weight(1f), button = buttonPos)
            }
          }
        }
        item { Spacer(modifier = Modifier.height(20.dp)) }
        if (buttonHint != StringValue.Empty) {
          item { DisplayText(text = buttonHint.asString(context), color = colorNoD2) }
        }
      }
    }
  }
}

/**
 * Portrait countdown-text layout. The container receives the header type here, so it can show the
 * PartyCard title.
 */
@Composable
private fun PortraitCountDownInTextResultView(
  type: HeaderType,
  icon: Int?,
  message: StringValue,
  countDownText: StringValue,
  buttonHint: StringValue,
) =
  PortraitResultContainer(headerType = type) {
    val context = LocalContext.current
    // align(CenterHorizontally) centres the icon inside the container's start-aligned content
    // column.
    if (icon != null) {
      Image(
        modifier =
          Modifier
            .align(Alignment.CenterHorizontally)
            .padding(1.5.dp)
            .width(67.dp)
            .height(57.dp),
        painter = painterResource(icon),
        contentDescription = null,
      )
      Spacer(modifier = Modifier.height(30.dp))
    }
    Text(text = message.asString(context), textAlign = TextAlign.Start, style = MaterialTheme.typography.bodyMedium)
    Spacer(modifier = Modifier.height(20.dp))
    Text(text = countDownText.asString(context), textAlign = TextAlign.Start, style = MaterialTheme.typography.bodyMedium)
    Spacer(modifier = Modifier.height(20.dp))
    if (buttonHint != StringValue.Empty) {
      DisplayText(text = buttonHint.asString(context), color = colorNoD2)
    }
  }

/**
 * Portrait button layout built on PortraitResultContainer. The container receives the header type
 * here, so it can show the PartyCard title.
 */
@Composable
private fun PortraitResultView(
  type: HeaderType,
  icon: Int?,
  message: StringValue,
  highlightMessage: StringValue? = null,
  buttonPos: Button?,
  buttonNeg: Button? = null,
  buttonHint: StringValue,
) {
  PortraitResultContainer(headerType = type) {
    val context = LocalContext.current
    // Uses the same icon rule as the Landing layout: null or -1 shows no image.
    if (icon != null && icon != -1) {
      Image(
        modifier =
          Modifier
            .align(Alignment.CenterHorizontally)
            .padding(1.5.dp)
            .width(67.dp)
            .height(57.dp),
        painter = painterResource(icon),
        contentDescription = null,
      )
      Spacer(modifier = Modifier.height(30.dp))
    }

    if (highlightMessage == null) {
      LabelMediumText(text = message.asString(context), textAlign = TextAlign.Start)
    } else {
      LabelMediumText(
        text = buildAnnotatedString(message = message, highlight = highlightMessage, context = context),
        textAlign = TextAlign.Start,
      )
    }
    Spacer(modifier = Modifier.height(32.dp))
    // Uses the same weighted row as the Landing layout, with the negative button first and a 24dp
    // gap only when it exists.
    Row(modifier = Modifier.fillMaxWidth()) {
      if (buttonNeg != null) {
        ButtonView(modifier = Modifier.weight(1f), button = buttonNeg)
        Spacer(modifier = Modifier.width(24.dp))
      }
      if (buttonPos != null) {
        ButtonView(modifier = Modifier.weight(1f), button = buttonPos)
      }
    }
    // With a hint, the gap above it is this 20dp plus the 20dp spacer inside the if, 40dp in
    // total. Without a hint, only this 20dp spacer follows the buttons.
    Spacer(modifier = Modifier.height(20.dp))
    if (buttonHint != StringValue.Empty) {
      Spacer(modifier = Modifier.height(20.dp))
      DisplayText(text = buttonHint.asString(context), color = colorNoD2)
    }
  }
}

/**
 * Resolves both strings, appends the whole message and colours only the first match of the
 * highlight with color6. Example: the message "Account locked, reset password" with the highlight
 * "reset password" gives index 16, so the style spans 16 up to 30. If the highlight is not found,
 * indexOf returns -1 and the text is left unstyled.
 */
@Composable
internal fun buildAnnotatedString(
  message: StringValue,
  highlight: StringValue,
  context: Context,
) = buildAnnotatedString {
  val messageString = message.asString(context)
  val highlightString = highlight.asString(context)
  val highlightIndex = messageString.indexOf(highlightString)
  append(messageString)
  if (highlightIndex != -1) {
    addStyle(SpanStyle(color6), start = highlightIndex, end = highlightIndex + highlightString.length)
  }
}

/**
 * Full-screen portrait wrapper. The background is applied before the padding, so the colour fills
 * the whole screen. Then 20dp side padding, 24dp bottom padding and the display-cutout insets push
 * the content inward.
 */
@Composable
private fun PortraitResultContainer(
  headerType: HeaderType = HeaderType.Empty,
  content: @Composable ColumnScope.() -> Unit,
) {
  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(color10)
      .padding(horizontal = 20.dp)
      .padding(bottom = 24.dp)
      .windowInsetsPadding(WindowInsets.displayCutout),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // Both branches take 62dp, so the content starts at the same height whether or not the title
    // is shown.
    if (headerType == HeaderType.PartyCard) {
      Box(
        modifier =
          Modifier
            .height(62.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
      ) {
        LabelMediumText(
          modifier = Modifier.align(Alignment.Center),
          text = stringResource(R.string.deposit_partycard_title),
        )
      }
    } else {
      Spacer(modifier = Modifier.height(62.dp))
    }
    // The content is capped at 500dp wide and start-aligned inside, while the outer column centres
    // this block on wider screens.
    Column(
      modifier = Modifier.widthIn(max = 500.dp),
      horizontalAlignment = Alignment.Start,
    ) { content() }
  }
}

/**
 * Previews a one-button message in a 480 by 480 dp frame.
 */
@Composable
@Preview(device = Devices.PIXEL_4, backgroundColor = 0xFFFFFFFF, widthDp = 480, heightDp = 480)
fun PreviewOneMessageResult() {
  HornySDKTheme {
    ResultView(
      state =
        ResultViewState.OneMessage(
          message = StringValue.StringResource(R.string.member_lock_account_msg),
          buttonPos = Button(StringValue.DynamicString("確認")),
        ),
    )
  }
}

/**
 * Previews two buttons in the same 480 by 480 dp frame; the positive button takes a dynamic string
 * title.
 */
@Composable
@Preview(device = Devices.PIXEL_4, backgroundColor = 0xFFFFFFFF, widthDp = 480, heightDp = 480)
fun PreviewTwoButtonResult() {
  HornySDKTheme {
    ResultView(
      state = ResultViewState.TwoButton(message = StringValue.StringResource(R.string.member_lock_account_msg), buttonPos = Button(StringValue.DynamicString("取消")), buttonNeg = Button(StringValue.DynamicString("確認"))),
    )
  }
}

/**
 * Previews two buttons in a 409 by 743 dp frame.
 */
@Composable
@Preview(device = Devices.PIXEL_4, backgroundColor = 0xFFFFFFFF, widthDp = 409, heightDp = 743)
fun PreviewPortraitTwoButtonResult() {
  HornySDKTheme {
    ResultView(
      state =
        ResultViewState.TwoButton(
          message = StringValue.StringResource(R.string.member_login_lock_account_msg),
          buttonPos = Button(StringValue.DynamicString("取消")),
          buttonNeg = Button(StringValue.DynamicString("修改密碼")),
        ),
    )
  }
}

/**
 * Previews a one-button message in the 409 by 743 dp frame.
 */
@Composable
@Preview(device = Devices.PIXEL_4, backgroundColor = 0xFFFFFFFF, widthDp = 409, heightDp = 743)
fun PreviewPortraitOneMessageResult() {
  HornySDKTheme {
    ResultView(
      state =
        ResultViewState.OneMessage(
          message =
            StringValue.StringResource(R.string.member_login_lock_account_msg),
          buttonPos = Button(StringValue.DynamicString("修改密碼")),
        ),
    )
  }
}

/**
 * Previews the countdown case starting at 5, so the positive button shows the seconds and stays
 * disabled. Running interactively, it counts down and then calls that button's click.
 */
@Composable
@Preview(device = Devices.PIXEL_4, backgroundColor = 0xFFFFFFFF, widthDp = 409, heightDp = 743)
fun PreviewPortraitCountDownMessageResult() {
  HornySDKTheme {
    ResultView(
      state =
        ResultViewState.CountDown(
          countDown = 5,
          message =
            StringValue.StringResource(R.string.member_login_lock_account_msg),
          buttonPos = Button(StringValue.DynamicString("取消")),
          buttonNeg = Button(StringValue.DynamicString("修改密碼")),
        ),
    )
  }
}
