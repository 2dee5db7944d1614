package com.fendavo.sdk.data.network.diagnostic

import java.io.IOException

/**
 * JSON 이 아닌 응답 본문을 만났을 때 던지는 예외. 상태 코드와 본문 앞부분을 담는다.
 */
class NonJsonResponseException(
    val httpStatus: Int,
    val bodyHead: String,
) : IOException("non-JSON 2xx response, status=$httpStatus")
