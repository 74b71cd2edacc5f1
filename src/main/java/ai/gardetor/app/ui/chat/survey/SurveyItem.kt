/*
 * Orders five survey questions by declaration, each naming its analytics event, and derives
 * navigation and progress from that order.
 */
package ai.gardetor.app.ui.chat.survey

enum class SurveyItem(val item: String) {
    CHAT_ENGAGEMENT(item = "chat_review_engagement"),
    MEMORY(item = "chat_review_memory"),
    ROLE_CONSISTENCY(item = "chat_review_role_consistency"),
    INTELLIGENCE(item = "chat_review_intelligence"),
    PHOTOS(item = "chat_review_photos");

    /**
     * getOrNull gives null past either end: PHOTOS has no next, CHAT_ENGAGEMENT no previous.
     */
    val next: SurveyItem?
        get() = SurveyItem.entries.getOrNull(ordinal + 1)
    val previous: SurveyItem?
        get() = SurveyItem.entries.getOrNull(ordinal - 1)

    // 1/5, 2/5 ... 5/5
    val progress: Float
        get() = (ordinal + 1).toFloat() / SurveyItem.entries.size.toFloat()
}
