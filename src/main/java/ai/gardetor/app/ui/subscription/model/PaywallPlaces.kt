/*
 * Lists the screens that can open a paywall, each with the string id that analytics sends as
 * place.
 */
package ai.gardetor.app.ui.subscription.model

enum class PaywallPlaces(val id: String) {
    GENERAL("general"),
    BOT_BUILDER("bot_builder"),
    ENERGY("energy"),
    ONBOARDING("onboarding"),
    CHAT_BLURRED_MESSAGE("chat_blurred_message"),
    BLURRED_PHOTO("blurred_photo"),
    CHAT_LIPSYNC("chat_lipsync"),
    MESSAGES_LIMIT("messages_limit"),
    TEST_BUILDER("test_builder"),
    AFTER_BOT_CREATION("after_bot_creation");

    companion object {
        /**
         * Scans the entries and compares ids exactly, so "energy" gives ENERGY. A null, unknown or
         * differently cased id gives null.
         */
        fun findById(id: String?): PaywallPlaces? {
            PaywallPlaces.entries.forEach {
                if (it.id == id) {
                    return it
                }
            }
            return null
        }
    }
}
