/*
 * Voice groups, feminine or masculine, kept as botVoicesGroup in BotCreationViewState.
 */
package ai.gardetor.app.botcreation.ui.model

enum class BotVoicesGroup {
    Feminine, Masculine,
}
