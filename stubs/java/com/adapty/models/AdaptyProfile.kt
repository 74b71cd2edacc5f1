// Stand-in for the Adapty SDK's profile models (io.adapty:android-sdk, not served by the registries here).
package com.adapty.models

class AdaptyProfile internal constructor(
    val accessLevels: Map<String, AccessLevel>,
    val subscriptions: Map<String, Subscription>,
    val nonSubscriptions: Map<String, List<NonSubscription>>,
    val customAttributes: Map<String, String>,
) {
    /**
     * Carries only isActive in this stub; the SDK's access level also holds its id, product id and
     * activation and expiry dates.
     */
    class AccessLevel(val isActive: Boolean)

    class Subscription(val isActive: Boolean, val isLifetime: Boolean)

    class NonSubscription(val vendorTransactionId: String)
}

class AdaptyPurchasedInfo internal constructor(val profile: AdaptyProfile)

class AdaptyProfileParameters private constructor(internal val attributes: Map<String, String>) {

    class Builder {
        private val attributes = LinkedHashMap<String, String>()

        fun withAmplitudeDeviceId(deviceId: String?) = apply { put("amplitude_device_id", deviceId) }

        fun withAmplitudeUserId(userId: String?) = apply { put("amplitude_user_id", userId) }

        fun withCustomAttribute(key: String, value: String) = apply { put(key, value) }

        private fun put(key: String, value: String?) {
            if (value == null) attributes.remove(key) else attributes[key] = value
        }

        fun build() = AdaptyProfileParameters(HashMap(attributes))
    }
}
