/*
 * Holds the picked voice position, group and name, defaulting to position zero of the feminine
 * group.
 */
package ai.gardetor.app.botcreation.ui.model

data class SelectedVoice(
    val position: Int = 0,
    val botVoicesGroup: BotVoicesGroup = BotVoicesGroup.Feminine,
    val characterVoice: String = "Freya"
)
