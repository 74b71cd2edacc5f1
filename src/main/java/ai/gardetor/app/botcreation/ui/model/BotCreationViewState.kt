package ai.gardetor.app.botcreation.ui.model

/**
 * @param showItem - Which item in Bot Creation view shown
 * @param defaultAvatarPosition - Which default avatar currently shown
 */
data class BotCreationViewState(
    val isLoading: Boolean,
    val showItem: Int,
    val buttonState: BottomButtonState,
    val avatarState: AvatarState,
    val defaultAvatarPosition: Int,
    val underageBotName: Boolean,
    val factsList: List<BotCreationFactTag>,
    val botVoicesGroup: BotVoicesGroup,
    val selectedVoice: SelectedVoice?,
)
