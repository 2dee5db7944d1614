/*
 * Sends the service report form to the home host: its fields, the chosen issue type's id and each
 * picture by slot (Base64 and extension), with the captcha token and its type. Emits Loading, then
 * the server's answer.
 */
package com.fendavo.sdk.domain.usecase.home

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.rep.PlatformRepository
import com.fendavo.sdk.presentation.util.report.ServiceReportViewState
import com.fendavo.sdk.ui.until.component.TokenType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class CreateServiceReportUseCase(
    private val platformRepository: PlatformRepository = PlatformRepository()
) {
    fun execute(form: ServiceReportViewState, tokenType: TokenType, token: String): Flow<Result<String?>> = flow {
        emit(Result.Loading)
        val body = mutableMapOf(
            "email" to form.email,
            "server" to form.server,
            "name" to form.name,
            "uid" to form.uid,
            "description" to form.description,
            "issue_type" to form.selectedIssueType.id.toString(),
        )
        // Slots are numbered from 1 in the request: image1, image1_ext, ...
        form.attachments.forEach { (index, file) ->
            body["image${index + 1}"] = file.first
            body["image${index + 1}_ext"] = file.second
        }
        emitAll(platformRepository.fetchCreateReport(body, token, tokenType::class.simpleName))
    }
}
