/*
 * Checks whether the time elapsed since a birthday reaches the 18-year threshold.
 */
package com.fendavo.sdk.domain.usecase.until

import java.util.Date

class IsUserAdultUseCase(
) {
    fun execute(birthday: Date?): Boolean {
        // A null birthday counts as not adult; a future date gives a negative span and also
        // returns false.
        if (birthday == null) return false
        val timestamp = Date().time - birthday.time
        return timestamp >= 567648000000L // 18年(18*365天)的毫秒數
    }

    fun execute(birthdayLong: Long): Boolean {
        val timestamp = System.currentTimeMillis() - birthdayLong
        return timestamp >= 567648000000L // 18年(18*365天)的毫秒數
    }
}
