/*
 * Wraps the outcome of an operation as one of three cases that callers match with an exhaustive
 * when: data, a HornyException, or still in progress.
 */
package com.fendavo.sdk.data

import com.fendavo.sdk.exception.HornyException

/**
 * A generic class that holds a value with its loading status.
 */
sealed class Result<out R> {

    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: HornyException) : Result<Nothing>()
    object Loading : Result<Nothing>()

    /**
     * Exhaustive over the sealed subclasses, so adding a case forces a new branch here.
     */
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            Loading -> "Loading"
        }
    }
}
