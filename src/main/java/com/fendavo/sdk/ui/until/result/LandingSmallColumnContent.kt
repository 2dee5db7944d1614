/*
 * Lays out one landing result block inside a column: a 30 dp gap, a row with an optional icon
 * beside the message text, another 30 dp gap, a row of up to two buttons and a closing 20 dp gap.
 * The caller passes in the ColumnScope, and all content comes from the constructor values.
 */
package com.fendavo.sdk.ui.until.result

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.ui.until.component.Button
import com.fendavo.sdk.ui.until.component.ButtonView

/**
 * Holds the icon resource id (null or -1 for none), the message and its optional highlight, the
 * context used to resolve both strings, and the two optional buttons.
 */
internal class LandingSmallColumnContent(
    private val icon: Int?,
    private val highlightMessage: StringValue?,
    private val message: StringValue,
    private val context: Context,
    private val buttonNeg: Button?,
    private val buttonPos: Button?
) {

    @Composable
    fun invoke(p1: ColumnScope) {
        with(p1) {
            Spacer(
                modifier = Modifier
                    .height(30.dp)
            )
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                icon?.let {
                    // -1 means no icon is shown
                    if (it != -1) {
                        // The image is aligned to the top of the row, so a message taller than the
                        // 28 dp image does not pull the icon to the middle, as the row's
                        // CenterVertically setting would.
                        Image(
                            painter = painterResource(id = it),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Top)
                                .padding(1.5.dp)
                                .width(33.dp)
                                .height(28.dp)
                        )
                        Spacer(
                            modifier = Modifier
                                .width(15.dp)
                        )
                    }
                }

                // Without a highlight the plain message is resolved; with one,
                // buildAnnotatedString receives the message, the highlight and the context to
                // build the text.
                if (highlightMessage == null) {
                    Text(
                        text = message.asString(context),
                        textAlign = TextAlign.Start
                    )
                } else {
                    Text(
                        text = buildAnnotatedString(message, highlightMessage, context),
                        textAlign = TextAlign.Start
                    )
                }
            }
            Spacer(
                modifier = Modifier
                    .height(30.dp)
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons take weight 1f, so together they split the width left after the 24
                // dp spacer evenly. The spacer comes only with the negative button, so a lone
                // positive button fills the full width, and with neither button the row stays
                // empty.
                buttonNeg?.let {
                    ButtonView(
                        modifier = Modifier.weight(1f),
                        button = it
                    )
                    Spacer(
                        modifier = Modifier
                            .width(24.dp)
                    )
                }
                buttonPos?.let {
                    ButtonView(
                        modifier = Modifier.weight(1f),
                        button = it
                    )
                }
            }
            Spacer(
                modifier = Modifier
                    .height(20.dp)
            )
        }

    }

}
