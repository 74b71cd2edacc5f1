/*
 * Names the bot creation stages; each stage picks its own bottom button rule.
 */
package ai.gardetor.app.botcreation.ui.screen.model

enum class StageItem {
    NAME,
    VOICE,
    FACTS,
    EMOTION,
    SUMMARY,
}
