// Stand-in for the Adapty SDK's result type (io.adapty:android-sdk, not served by the registries here).
package com.adapty.utils

import com.adapty.errors.AdaptyError

sealed class AdaptyResult<out T> {
    class Success<T>(val value: T) : AdaptyResult<T>()
    class Error(val error: AdaptyError) : AdaptyResult<Nothing>()
}

/** Ordered from quietest to most verbose. */
enum class AdaptyLogLevel { NONE, ERROR, WARN, INFO, VERBOSE }
