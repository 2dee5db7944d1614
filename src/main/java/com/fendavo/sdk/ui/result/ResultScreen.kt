/*
 * The result page of every flow: shows the screen state its ResultViewModel holds with ResultView,
 * and nothing until initState has set one.
 */
package com.fendavo.sdk.ui.result

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import com.fendavo.sdk.presentation.util.result.ResultViewModel
import com.fendavo.sdk.ui.until.result.ResultView

@Composable
fun ResultScreen(viewModel: ResultViewModel) {
    val screenState by viewModel.state.collectAsState()
    screenState?.let { ResultView(state = it.viewState) }
}
