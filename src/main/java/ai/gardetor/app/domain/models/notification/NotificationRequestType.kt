/*
 * Notification request kinds, each paired with the exact string value used to identify it.
 */
package ai.gardetor.app.domain.models.notification

enum class NotificationRequestType(val value: String) {
    FIRST_MESSAGE("first_message"),
    LAUNCH("launch");

    companion object {
        /**
         * Match is exact and case-sensitive: "launch" gives LAUNCH, while "LAUNCH" or any unlisted
         * string gives null.
         */
        fun fromValue(value: String): NotificationRequestType? {
            when (value) {
                FIRST_MESSAGE.value -> {
                    return FIRST_MESSAGE
                }
                LAUNCH.value -> {
                    return LAUNCH
                }
            }

            return null
        }
    }
}
