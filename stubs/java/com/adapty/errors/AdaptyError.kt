// Stand-in for the Adapty SDK's error type (io.adapty:android-sdk, not served by the registries here).
package com.adapty.errors

class AdaptyError(message: String, val adaptyErrorCode: AdaptyErrorCode) : Exception(message)

/**
 * The real SDK defines many more codes than this one.
 */
enum class AdaptyErrorCode { USER_CANCELED }
