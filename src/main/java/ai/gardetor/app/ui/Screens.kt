/*
 * Defines each navigation destination as a parcelable Modo AppScreen whose create() builds the
 * matching fragment from the arguments the screen holds. Each screen passes a fixed string key to
 * AppScreen and keeps its constructor arguments as properties, so @Parcelize can save and restore
 * them with the navigation state before create() hands them to the fragment's factory. Most
 * screens also implement AnimatedTransition to supply four animation ids, while DevDashboard,
 * Onboarding and OnboardingLong do not and so carry no animation ids.
 */
package ai.gardetor.app.ui

import ai.gardetor.app.R
import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.ui.BotCreationFragment
import ai.gardetor.app.botcreation.ui.avatar.fragment.AvatarSelectionFragment
import ai.gardetor.app.botcreation.ui.edit.avatar.EditAvatarFragment
import ai.gardetor.app.botcreation.ui.edit.emotion.EditEmotionFragment
import ai.gardetor.app.botcreation.ui.edit.main.EditBotFragment
import ai.gardetor.app.botcreation.ui.edit.voice.EditVoiceFragment
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.ui.botprofile.BotProfileFragment
import ai.gardetor.app.ui.chat.ChatFragment
import ai.gardetor.app.ui.devconsole.DevDashboardFragment
import ai.gardetor.app.ui.explore.botcategorieslist.BotCategoriesListFragment
import ai.gardetor.app.ui.explore.botcategory.BotCategoryFragment
import ai.gardetor.app.ui.explore.experiencelist.ExperienceListFragment
import ai.gardetor.app.ui.main.tab.MainTabFragment
import ai.gardetor.app.ui.main.tab.model.TabItem
import ai.gardetor.app.ui.onboarding.longscreen.OnboardingLongFragment
import ai.gardetor.app.ui.onboarding.onescreen.OnboardingFragment
import ai.gardetor.app.ui.preferences.PreferencesFragment
import ai.gardetor.app.ui.preferences.edit.PreferencesEditNameFragment
import androidx.fragment.app.Fragment
import com.github.terrakok.modo.android.AppScreen
import kotlinx.android.parcel.Parcelize

object Screens {

    /**
     * Every implementation here takes the four ids from R.anim, and each pop id mirrors a forward
     * one: MainTab enters with slide_bottom_in and pops out with slide_bottom_out, while the
     * screen underneath fades out and back in.
     */
    interface AnimatedTransition {
        val enter: Int
        val exit: Int
        val popEnter: Int
        val popExit: Int
    }

    /**
     * With no argument the main tabs open on TabItem.EXPLORE; the chosen tab is parceled with the
     * screen, so a restored screen reopens the same tab.
     */
    @Parcelize
    class MainTab(
        private val tabItem: TabItem = TabItem.EXPLORE
    ) : AppScreen("MAIN_TAB_FRAGMENT"), AnimatedTransition {
        override val enter = R.anim.slide_bottom_in
        override val exit = R.anim.fade_out
        override val popEnter = R.anim.fade_in
        override val popExit = R.anim.slide_bottom_out

        /**
         * Builds a new fragment on each call from the stored tab, rather than keeping a fragment
         * instance in the parcelable screen.
         */
        override fun create() = MainTabFragment.newInstance(tabItem)
    }

    @Parcelize
    class PreferencesEditName(
        private val currentName: String
    ) : AppScreen("PREFERENCES_EDIT_NAME_FRAGMENT"), AnimatedTransition {
        override val enter = R.anim.slide_right_in
        override val exit = R.anim.fade_out
        override val popEnter = R.anim.fade_in
        override val popExit = R.anim.slide_right_out

        /**
         * The name is required here, and it is passed on to the fragment unchanged.
         */
        override fun create(): Fragment = PreferencesEditNameFragment.newInstance(currentName)
    }

    /**
     * avatarPath may be null, and it is forwarded as is together with showClose and requestKey.
     */
    @Parcelize
    class CharacterCreation(
        private val avatarPath: String?,
        private val showClose: Boolean,
        private val requestKey: String
    ) : AppScreen("CHARACTER_CREATION_FRAGMENT"), AnimatedTransition {
        /**
         * Unlike the edit screens, the previous screen slides out to the left instead of fading,
         * and it slides back in from the left on pop.
         */
        override val enter = R.anim.slide_right_in
        override val exit = R.anim.slide_left_out
        override val popEnter = R.anim.slide_left_in
        override val popExit = R.anim.slide_right_out

        override fun create() = BotCreationFragment.newInstance(avatarPath, showClose, requestKey)
    }

    @Parcelize
    class EditBot(
        private val botId: String
    ) : AppScreen("EDIT_BOT_FRAGMENT"), AnimatedTransition {
        override val enter = R.anim.slide_right_in
        override val exit = R.anim.fade_out
        override val popEnter = R.anim.fade_in
        override val popExit = R.anim.slide_right_out

        override fun create() = EditBotFragment.newInstance(botId)
    }


    /**
     * Both avatar arguments may be null, and they are forwarded without any check.
     */
    @Parcelize
    class EditAvatar(
        private val avatarImage: String?,
        private val avatarUrl: String?
    ) : AppScreen("EDIT_AVATAR_FRAGMENT"), AnimatedTransition {
        override val enter = R.anim.slide_right_in
        override val exit = R.anim.fade_out
        override val popEnter = R.anim.fade_in
        override val popExit = R.anim.slide_right_out

        override fun create() = EditAvatarFragment.newInstance(avatarImage, avatarUrl)
    }

    /**
     * A null emotion is forwarded to EditEmotionFragment.newInstance as is.
     */
    @Parcelize
    class EditEmotion(
        private val emotion: BotEmotion?
    ) : AppScreen("EDIT_EMOTION_FRAGMENT"), AnimatedTransition {
        override val enter = R.anim.slide_right_in
        override val exit = R.anim.fade_out
        override val popEnter = R.anim.fade_in
        override val popExit = R.anim.slide_right_out

        override fun create() = EditEmotionFragment.newInstance(emotion)
    }

    /**
     * A null voice is forwarded to EditVoiceFragment.newInstance as is.
     */
    @Parcelize
    class EditVoice(
        private val voice: String?
    ) : AppScreen("EDIT_VOICE_FRAGMENT"), AnimatedTransition {
        override val enter = R.anim.slide_right_in
        override val exit = R.anim.fade_out
        override val popEnter = R.anim.fade_in
        override val popExit = R.anim.slide_right_out

        override fun create() = EditVoiceFragment.newInstance(voice)
    }

    @Parcelize
    class Preferences : AppScreen("PREFERENCES_FRAGMENT"), AnimatedTransition {
        /**
         * Enters and pops with the slide_top_end animations, the only screen here that uses them.
         */
        override val enter = R.anim.slide_top_end_in
        override val exit = R.anim.fade_out
        override val popEnter = R.anim.fade_in
        override val popExit = R.anim.slide_top_end_out

        override fun create(): Fragment = PreferencesFragment.newInstance()
    }

    /**
     * All three arguments default to null, so the constructor accepts any combination, and the
     * check happens only when create() runs.
     */
    @Parcelize
    class Chat(
        private val bot: Bot? = null,
        private val botId: String? = null,
        private val experienceId: String? = null
    ) : AppScreen("CHAT_FRAGMENT"), AnimatedTransition {
        override val enter = R.anim.slide_right_in
        override val exit = R.anim.fade_out
        override val popEnter = R.anim.fade_in
        override val popExit = R.anim.slide_right_out

        /**
         * A non-null bot wins, and botId and experienceId are then ignored. For example,
         * Chat(botId = "x") builds newInstance(botId = "x", experienceId = null), while Chat()
         * throws IllegalArgumentException with the message below when the fragment is created.
         */
        override fun create() = if (bot != null) {
            ChatFragment.newInstance(bot)
        } else {
            requireNotNull(botId) { "Either bot or botId must be provided" }
            ChatFragment.newInstance(botId = botId, experienceId = experienceId)
        }
    }

    /**
     * Unlike Chat, a Bot is mandatory here, so create() needs no check.
     */
    @Parcelize
    class BotProfile(
        private val bot: Bot
    ) : AppScreen("BOT_PROFILE_FRAGMENT"), AnimatedTransition {
        override val enter = R.anim.slide_right_in
        override val exit = R.anim.fade_out
        override val popEnter = R.anim.fade_in
        override val popExit = R.anim.slide_right_out

        override fun create() = BotProfileFragment.newInstance(bot)
    }

    /**
     * Despite the key "CREATE_BOT_FRAGMENT", create() builds AvatarSelectionFragment rather than
     * BotCreationFragment. When no arguments are given, showClose defaults to true and requestKey
     * to an empty string.
     */
    @Parcelize
    class BotCreation(
        private val showClose: Boolean = true,
        private val requestKey: String = ""
    ) : AppScreen("CREATE_BOT_FRAGMENT"), AnimatedTransition {
        /**
         * These are the only slide_left enter and popExit ids here, so the screen moves in the
         * opposite direction to the slide_right screens.
         */
        override val enter = R.anim.slide_left_in
        override val exit = R.anim.fade_out
        override val popEnter = R.anim.fade_in
        override val popExit = R.anim.slide_left_out

        override fun create() = AvatarSelectionFragment.newInstance(showClose, requestKey)
    }

    /**
     * Has no AnimatedTransition, so it supplies no animation ids.
     */
    @Parcelize
    class DevDashboard : AppScreen("DEV_DASHBOARD_FRAGMENT") {
        override fun create(): Fragment = DevDashboardFragment.newInstance()
    }

    /**
     * Its arguments are public vals, unlike the private ones of the other screens. Only categoryId
     * is required.
     */
    @Parcelize
    class BotCategory(
        val categoryId: Long,
        val categoryName: String? = null,
        val categoryUrl: String? = null
    ) : AppScreen("BOT_CATEGORY_FRAGMENT"), AnimatedTransition {
        override val enter = R.anim.slide_right_in
        override val exit = R.anim.slide_left_out
        override val popEnter = R.anim.slide_left_in
        override val popExit = R.anim.slide_right_out

        /**
         * Named arguments map categoryUrl onto the fragment's categoryImageUrl parameter.
         */
        override fun create() = BotCategoryFragment.newInstance(
            categoryId = categoryId,
            categoryName = categoryName,
            categoryImageUrl = categoryUrl
        )
    }

    @Parcelize
    class BotCategoriesList : AppScreen("BOT_CATEGORIES_LIST_FRAGMENT"), AnimatedTransition {
        override val enter = R.anim.slide_right_in
        override val exit = R.anim.slide_left_out
        override val popEnter = R.anim.slide_left_in
        override val popExit = R.anim.slide_right_out

        override fun create() = BotCategoriesListFragment.newInstance()
    }

    @Parcelize
    class ExperienceList : AppScreen("EXPERIENCE_LIST_FRAGMENT"), AnimatedTransition {
        override val enter = R.anim.slide_right_in
        override val exit = R.anim.slide_left_out
        override val popEnter = R.anim.slide_left_in
        override val popExit = R.anim.slide_right_out

        override fun create() = ExperienceListFragment.newInstance()
    }

    /**
     * Like DevDashboard, it supplies no animation ids and takes no arguments.
     */
    @Parcelize
    class Onboarding : AppScreen("ONBOARDING_FRAGMENT") {
        override fun create(): Fragment = OnboardingFragment.newInstance()
    }

    @Parcelize
    class OnboardingLong : AppScreen("ONBOARDING_LONG_FRAGMENT") {
        /**
         * The long variant uses the fragment's create() factory, where the other screens call
         * newInstance().
         */
        override fun create(): Fragment = OnboardingLongFragment.create()
    }
}
