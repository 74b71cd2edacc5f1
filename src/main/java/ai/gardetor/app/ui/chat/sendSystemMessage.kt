/*
 * Adds a system message to the current chat when the user's energy covers its cost, then writes
 * that cost off.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.domain.models.messages.SystemMessage

suspend fun ai.gardetor.app.ui.chat.ChatViewModel.sendSystemMessage(cost: Int, message: SystemMessage) {
    try {
        val balance = userInteractor.getUserDataFlow().value.energy?.energy
            ?: error("Energy account is null")
        // An equal balance is enough: with balance 5 and cost 5 the message is added.
        if (balance >= cost) {
            chatInteractor.addSystemMessage(getChatOrThrow().id, message)
        } else {
            error("Not enough energy")
        }
    } catch (e: Exception) {
        handleError(e)
        return
    }

    // Energy is written off only after the message was added. A write-off failure is reported, but
    // the message stays.
    try {
        userInteractor.writeOffEnergy(cost)
    } catch (e: Exception) {
        handleError(e)
    }
}
