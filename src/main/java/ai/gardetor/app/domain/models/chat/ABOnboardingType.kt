/*
 * Lists onboarding types, each tied to a raw string.
 */
package ai.gardetor.app.domain.models.chat

enum class ABOnboardingType(private val value: String) {
    CREATE_BOT_ONE_SCREEN("create_bot_one_screen"),
    LONG_ONBOARD_GM_1("long_onboard_gm_1");

    companion object {
        /**
         * Scans every constant and returns null when no raw string equals the input.
         */
        fun fromValue(value: String): ABOnboardingType? {
            return values().find { it.value == value }
        }
    }
}
