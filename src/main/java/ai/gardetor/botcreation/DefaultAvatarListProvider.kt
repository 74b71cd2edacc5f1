package ai.gardetor.botcreation

/**
 * The bot-creation module's own predefined avatars (raw resource ids), offered before the app's
 * DefaultAvatarsProvider list. Its images (default_ai_*, default_unsplash_*) are not among the
 * app's resources, so the list is empty and the app's avatars are the ones shown.
 */
object DefaultAvatarListProvider {

    /**
     * Empty, so callers get nothing from this list and fall back to the app's avatars.
     */
    val avatars: List<Int> = emptyList()
}
