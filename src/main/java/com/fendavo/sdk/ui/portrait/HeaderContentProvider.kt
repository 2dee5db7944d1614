/*
 * The headers of the portrait scroll layout: a navigation bar that stays on top and a big title
 * that scrolls away with the list. TextHeader titles the page with text, LogoHeader with the logo.
 */
package com.fendavo.sdk.ui.portrait

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.ui.theme.SdkTypography

interface HeaderContentProvider {
    /** The bar above the list; [isBigTitleVisible] is true while the big title is still in view. */
    @Composable
    fun NavigateBar(isBigTitleVisible: Boolean)

    @Composable
    fun BigTitle()
}

/** 56dp bar with an optional back arrow at the start and an optional small title in the centre. */
@Composable
private fun Bar(showBack: Boolean, onBackClick: () -> Unit, title: String?) {
    Box(modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 20.dp)) {
        if (showBack) {
            Image(
                painter = painterResource(R.drawable.icon_arrow_left),
                contentDescription = null,
                modifier = Modifier.size(24.dp).align(Alignment.CenterStart).clickable { onBackClick() },
            )
        }
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                style = SdkTypography.title1,
                color = MaterialTheme.colorScheme.onBackground,
            )
        }
    }
}

/** The small title joins the bar once the big title has scrolled away. */
class TextHeader(
    private val title: StringValue,
    private val showBack: Boolean = false,
    private val onBackClick: () -> Unit = {},
) : HeaderContentProvider {
    @Composable
    override fun NavigateBar(isBigTitleVisible: Boolean) {
        Bar(showBack, onBackClick, if (isBigTitleVisible) null else title.asString(LocalContext.current))
    }

    @Composable
    override fun BigTitle() {
        Text(
            text = title.asString(LocalContext.current),
            style = SdkTypography.display1,
            color = MaterialTheme.colorScheme.onBackground,
        )
    }
}

class LogoHeader(
    private val showBack: Boolean = false,
    private val onBackClick: () -> Unit = {},
) : HeaderContentProvider {
    @Composable
    override fun NavigateBar(isBigTitleVisible: Boolean) {
        Bar(showBack, onBackClick, null)
    }

    @Composable
    override fun BigTitle() {
        Spacer(Modifier.height(8.dp))
        Image(
            painter = painterResource(R.drawable.ic_cela_logo),
            contentDescription = null,
            modifier = Modifier.height(48.dp),
        )
    }
}
