/*
 * Gathers the app's analytics calls behind one service: most track methods build a property map
 * and send it through logEventWithProperties or logEvent to the Amplitude client, a few also log
 * the same event to Firebase Analytics, and purchase and onboarding milestones go to
 * adjustAnalyticsPlugin. attachContext has to run before initAmplitude, because initialization
 * reads the lateinit application and context. Until initAmplitude succeeds, amplitudeClient and
 * firebaseAnalytics stay null, and every call that goes through them does nothing. Initialization
 * also hands the Amplitude ids to AdaptyPlugin and pushes stored values as user properties. The
 * nested enums supply the lowercase strings used as property values.
 */
package ai.gardetor.app.domain.service

import ai.gardetor.app.core.analytics.AdjustAnalyticsPlugin
import ai.gardetor.app.core.analytics.AnalyticEvent
import ai.gardetor.app.core.billing.impl.AdaptyPlugin
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.bot.BotType
import ai.gardetor.app.domain.models.chat.BotMessage
import ai.gardetor.app.domain.models.chat.Chat
import ai.gardetor.app.domain.models.chat.MessageCounter
import ai.gardetor.app.ui.chat.model.Reaction
import ai.gardetor.app.utils.AppLogger

import android.app.Application
import android.content.Context

import androidx.core.os.bundleOf

import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPeriodUnit
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import java.util.Locale

import javax.inject.Singleton

import org.json.JSONException
import org.json.JSONObject

@Singleton
class AnalyticsService(
    private val userInteractor: UserInteractor,
) {
    /**
     * Null until initAmplitude gets past client setup; isAmplitudeInitialized and every Amplitude
     * call depend on this check.
     */
    private var amplitudeClient: AmplitudeClient? = null
    /**
     * Set only inside initAmplitude after the Amplitude client is assigned, so if an earlier step
     * throws, Firebase logging stays off as well.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Reading these before attachContext throws UninitializedPropertyAccessException, which the
     * catch in initAmplitude sends to logError.
     */
    private lateinit var application: Application
    private lateinit var applicationContext: Context

    private var adjustAnalyticsPlugin: AdjustAnalyticsPlugin = AdjustAnalyticsPlugin()

    /**
     * Also run by reinitAmplitude and initAmplitudeIfNeeded; any exception along the way is logged
     * and leaves later fields unset.
     */
    fun initAmplitude() {
        try {
            val client = Amplitude.getInstance()
                .initialize(
                    applicationContext,
                    "YOUR_AMPLITUDE_API_KEY",
                    userInteractor.getUserId()
                )
                .enableForegroundTracking(application)
                .trackSessionEvents(true)

            // The Amplitude user and device ids are passed to AdaptyPlugin right after
            // initialization so both libraries refer to the same user.
            AdaptyPlugin.updateAmplitudeIds(
                client.getUserId(),
                client.getDeviceId(),
            )
            // Assigned only after initialization and the Adapty update succeed, so a failure keeps
            // isAmplitudeInitialized false and a later initAmplitudeIfNeeded retries.
            amplitudeClient = client

            firebaseAnalytics = Firebase.analytics

            // These run after amplitudeClient is assigned because each identify method does
            // nothing while it is null; a null stored value still sends an empty Identify.
            identifySource(userInteractor.getStoredAccessToken())
            identifySplitResponse(userInteractor.getStoredProductId())
            identifySplitSmartReplies(userInteractor.getStoredOrderId())
        } catch (e: Exception) {
            logError(e)
        }
    }

    fun trackCreateCustomBotPressed(source: String) {
        logEventWithProperties("Create_custom_bot_pressed", mapOf("source" to source))
    }

    fun trackCustomBotCreated(chatId: String, isPrivate: Boolean) {
        logEventWithProperties(
            "Custom_bot_created",
            mapOf(
                "chat_id" to chatId,
                "user_id" to userInteractor.getUserId(),
                "isPrivate" to isPrivate.toString(),
            )
        )
        // Same keys and values as the Amplitude event, sent again to Firebase.
        firebaseAnalytics?.logEvent("Custom_bot_created", bundleOf("chat_id" to chatId, "user_id" to userInteractor.getUserId(), "isPrivate" to isPrivate.toString()))
    }

    fun trackCustomBotDeleted(chatId: String) {
        logEventWithProperties("Custom_bot_deleted", mapOf(
            "chat_id" to chatId,
            "user_id" to userInteractor.getUserId(),
        ))
    }

    fun trackCustomBotEdited() {
        logEvent("custom_bot_edited")
    }

    fun trackCustomBotFactsSent(correctness: Boolean) {
        var value = if (correctness) Correctness.CORRECT else Correctness.INCORRECT
        logEventWithProperties("custom_bot_facts_sent", mapOf(
            "correctness" to value.value
        ))
    }

    fun trackPushToken(token: String) {
        logEventWithProperties("push_token", mapOf("token" to token))

        // Long tokens are split into two parameters
        if (token.length > 100) {
            // For a 152-character token, push_token_0 holds the first 100 characters and
            // push_token_1 the last 52. A token of exactly 100 characters takes the else branch
            // and is sent whole. Amplitude always receives the full token.
            val firstPart = token.take(100)
            // takeLast(length - 100) is exactly the remainder after the first 100, so the two
            // parts join back into the original token.
            val secondPart = token.takeLast(token.length - 100)

            firebaseAnalytics?.logEvent("push_token", bundleOf("push_token_0" to firstPart, "push_token_1" to secondPart))
        } else {
            firebaseAnalytics?.logEvent("push_token", bundleOf("token" to token))
        }
    }

    fun trackResponseRegenerated(botName: String, split: String?) {
        logEventWithProperties(
            "response_was_regenerated",
            mapOf("user_id" to userInteractor.getUserId(), "bot_name" to botName, "split" to split),
        )
    }

    fun trackPurchase(product: AdaptyPaywallProduct) {
        // A product with no subscription details, or with an UNKNOWN period, counts as a lifetime
        // purchase. DAY, WEEK, MONTH and YEAR count as subscriptions. The price amount is
        // converted to Double for both events.
        when (product.subscriptionDetails?.subscriptionPeriod?.unit) {
            null, AdaptyPeriodUnit.UNKNOWN -> adjustAnalyticsPlugin.track(
                AnalyticEvent.LifetimePurchaseEvent(
                    product.price.amount.toDouble(),
                    product.price.currencyCode
                )
            )

            AdaptyPeriodUnit.DAY, AdaptyPeriodUnit.WEEK, AdaptyPeriodUnit.MONTH, AdaptyPeriodUnit.YEAR ->
                adjustAnalyticsPlugin.track(
                    AnalyticEvent.SubscriptionPurchaseEvent(
                        product.price.amount.toDouble(),
                        product.price.currencyCode
                    )
                )
        }
    }

    fun trackUnlockMessagePressed(containsPhoto: Boolean) {
        logEventWithProperties("unlock_message_pressed", mapOf(
            "contains_photo" to containsPhoto.toYesNo()
        ))
    }

    fun trackRuleFactPopupShown() {
        logEvent("rule_fact_popup_shown")
    }

    fun trackGroupchatDeleted() {
        logEvent("Groupchat_deleted")
    }

    fun trackScreenshotMade() {
        logEvent("screenshot_made")
    }

    fun trackEditCustomBotPressed() {
        logEvent("edit_custom_bot_pressed")
    }

    fun trackNotificationsNotAllowed() {
        logEvent("notifications_not_allowed")
    }

    fun trackNotificationsAllowed() {
        logEvent("notifications_allowed")
    }

    fun trackMessageByUser(
            chat: Chat,
            bot: Bot,
            lipsyncEnabled: Boolean,
            responseTimestamp: Double,
            isLastUserMessageSmartReply: Boolean,
            botMessage: BotMessage,
            messageCounter: MessageCounter
    ) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale; 2.36 becomes
        // "2.4".
        val responseTimeFormatted = String.format(Locale.US, "%.1f", responseTimestamp)
        // Order matters: a bot whose firebaseUserId belongs to another user is "custom_shared"
        // before the default and custom checks run; if nothing matches, chat_type is an empty
        // string.
        val chatType = when {
            bot.firebaseUserId != null && bot.firebaseUserId != userInteractor.getUserId() -> "custom_shared"
            BotType.isDefault(bot) -> ChatType.DEFAULT.value
            BotType.isCustom(bot) -> ChatType.CUSTOM.value
            else -> ""
        }
        val messageSource = if (isLastUserMessageSmartReply) MessageSource.SMART_REPLY else MessageSource.USER
        // Not blurred when the reply is neither a response to sexting nor carries an image;
        // otherwise blurred equals !isPremium, e.g. a photo reply to a free user gives true.
        val blurred = if (!botMessage.botChatMessage.isResponseToSexting && botMessage.imageBase64.isNullOrEmpty()) false else !userInteractor.isPremium
        val isPhoto = !botMessage.imageBase64.isNullOrEmpty()
        val messageType = if (botMessage.botChatMessage.isResponseToSexting) MessageType.SEXTING else MessageType.COMMON

        val props = mapOf<String, Any?>(
            "chat_id" to chat.id,
            "user_id" to userInteractor.getUserId(),
            "talking_head" to lipsyncEnabled,
            "response_time" to responseTimeFormatted,
            "chat_type" to chatType,
            "source" to messageSource.value,
            "message_type" to messageType.value,
            "is_photo" to isPhoto.toYesNo(),
            "chat_session_messages" to messageCounter.totalMessageCount,
            "user_messages" to messageCounter.dayMessageCount,
            "experience_id" to chat.experienceId,
            "blurred" to blurred,
            "contains_photo_request" to botMessage.containsPhotoRequest,
        )

        logEventWithProperties("Message_by_user", props)
        // The same pairs are spread into a Bundle, so Firebase gets the same keys as Amplitude.
        firebaseAnalytics?.logEvent("Message_by_user", bundleOf(*props.toList().toTypedArray()))
    }

    fun trackReaction(chatId: String, reactionType: Reaction, isPhoto: Boolean) {
        // General up- or downvotes carry no type property; any other reaction puts its value under
        // upvote_type or downvote_type, chosen by isUpvote(). isUpvote() also picks the event name
        // below.
        val props = if (reactionType != Reaction.UPVOTE_GENERAL && reactionType != Reaction.DOWNVOTE_GENERAL)
            mapOf(
                (if (reactionType.isUpvote()) "upvote_type" else "downvote_type") to reactionType.value,
                "chat_id" to chatId,
                "user_id" to userInteractor.getUserId(),
                "is_photo" to isPhoto,
            )
        else
            mapOf(
                "chat_id" to chatId,
                "user_id" to userInteractor.getUserId(),
                "is_photo" to isPhoto,
            )
        val event = if (reactionType.isUpvote()) "message_upvoted" else "message_downvoted"
        logEventWithProperties(event, props)
    }

    /**
     * Like the other nested enums, value is the string put into event properties, and toString
     * returns it so string templates give the same text.
     */
    enum class MessageSource(val value: String) {
        USER("user"),
        SMART_REPLY("smart_reply");

        override fun toString(): String = value
    }

    enum class MessageType(val value: String) {
        COMMON("common"),
        SEXTING("sexting");

        override fun toString(): String = value
    }

    fun trackAdVideoStarted(type: AdType) {
        logEventWithProperties("ad_video_started", mapOf("ad_type" to type.value))
    }

    enum class AdType(val value: String) {
        INTERSTITIAL("interstitial"),
        REWARDED("rewarded");

        override fun toString(): String = value
    }

    fun trackAvatarPressed(chatId: String, isSmallState: Boolean) {
        // A small avatar state is logged as "hide", any other state as "show".
        val action = when (isSmallState) {
            true -> AvatarAction.HIDE
            else -> AvatarAction.SHOW
        }

        logEventWithProperties("avatar_pressed", mapOf("action" to action.value, "chat_id" to chatId))

    }

    fun trackLongOnboardingFinished() {
        adjustAnalyticsPlugin.track(AnalyticEvent.LongOnboardingFinished)
    }

    /**
     * Reported to both adjustAnalyticsPlugin and Amplitude.
     */
    fun trackUserActivated() {
        adjustAnalyticsPlugin.track(AnalyticEvent.UserActivatedEvent)
        logEvent("user_activated")
    }

    fun trackPronounsPopupAppear() {
        logEvent("pronouns_popup_appear")
    }

    fun trackPronounsPopupCompleted() {
        logEvent("pronouns_popup_completed")
    }

    fun trackPronounsPopupSkipped() {
        logEvent("pronouns_popup_skipped")
    }

    fun trackOnboarding() {
        logEvent("Onboarding")
        // Firebase receives the event with an empty parameter bundle.
        firebaseAnalytics?.logEvent("Onboarding", bundleOf())
    }

    fun setUserProperties(userProperties: JSONObject) {
        amplitudeClient?.setUserProperties(userProperties)
    }

    /**
     * A null map still sends an empty JSONObject. A JSONException from put ends the loop, and the
     * keys added before it are still sent. Afterwards the Adapty ids are refreshed, and they are
     * null if Amplitude is not initialized.
     */
    fun setUserPropertiesMap(properties: Map<String, Any?>?) {
        val jsonObject = JSONObject()
        try {
            if(properties != null) {
                for ((key, value) in properties) {
                    jsonObject.put(key, value)
                }
            }
        } catch (e: JSONException) {
            AppLogger.logException(e)
        }
        amplitudeClient?.setUserProperties(jsonObject)

        AdaptyPlugin.updateAmplitudeIds(
            amplitudeClient?.getUserId(),
            amplitudeClient?.getDeviceId(),
        )
    }

    enum class ChatType(val value: String) {
        DEFAULT("default"),
        CUSTOM("custom"),
        GROUP("groupchat");

        override fun toString(): String = value
    }

    enum class SubscriptionType(val value: String) {
        ANNUAL("annual"),
        MONTHLY("monthly"),
        LIFETIME("lifetime"),
        QUARTERLY("quarterly"),
        WEEKLY("weekly");

        override fun toString(): String = value
    }

    enum class PaywallType(val value: String) {
        ADAPTY("adapty"),
        MAIN("main"),
        LIPSYNC("lipsynk"),
        ENEGRY("energy"),
        ROMANTIC("romantic_mode");

        override fun toString(): String = value
    }

    enum class UserType(val value: String) {
        PAID("paid"),
        FREE("free");

        override fun toString(): String = value
    }

    enum class Correctness(val value: String) {
        CORRECT("correct"),
        INCORRECT("incorrect");

        override fun toString(): String = value
    }

    enum class AvatarAction(val value: String) {
        HIDE("hide"),
        SHOW("show");

        override fun toString(): String = value
    }

    /**
     * Tracks Amplitude 'source' user property.
     */
    fun identifySource(source: String?) {
        // Sends an Identify even when source is null; it then sets no property.
        amplitudeClient?.let {
            val identify = Identify()
            source?.let { identify.set("source", it) }
            it.identify(identify)
        }
    }

    /**
     * Tracks Amplitude 'split_response' user property.
     */
    fun identifySplitResponse(splitResponse: String?) {
        amplitudeClient?.let {
            val identify = Identify()
            splitResponse?.let { identify.set("split_response", it) }
            it.identify(identify)
        }
    }

    /**
     * Same pattern as identifySource, for the split_smart_replies property.
     */
    fun identifySplitSmartReplies(splitSmartReplies: String?) {
        amplitudeClient?.let {
            val identify = Identify()
            splitSmartReplies?.let { identify.set("split_smart_replies", it) }
            it.identify(identify)
        }
    }

    /**
     * Must come before initAmplitude, which reads both fields.
     */
    fun attachContext(context: Context, application: Application) {
        this.application = application
        this.applicationContext = context
    }

    /**
     * Runs the whole setup again even when a client already exists, unlike initAmplitudeIfNeeded.
     */
    fun reinitAmplitude() {
        initAmplitude()
    }

    fun initAmplitudeIfNeeded() {
        if (isAmplitudeInitialized()) return
        initAmplitude()
    }

    fun isAmplitudeInitialized(): Boolean {
        return amplitudeClient != null
    }

    /**
     * Cache filled by the success listener in getFirebaseId; it starts empty.
     */
    private var firebaseId: String = ""

    /**
     * The Firebase Analytics app instance id; empty until Firebase has handed it over, which it
     * does asynchronously after the first ask.
     */
    fun getFirebaseId(): String {
        // Every call registers a new listener, and the value it delivers only shows on a later
        // call, so the first call usually returns "". A null id is stored as "".
        firebaseAnalytics?.appInstanceId?.addOnSuccessListener { firebaseId = it.orEmpty() }
        return firebaseId
    }

    fun getDeviceId(): String {
        // Empty string while Amplitude is not initialized.
        return amplitudeClient?.getDeviceId() ?: ""
    }

    fun logError(error: Throwable) {
        AppLogger.logException(error)
    }

    /**
     * Catches Throwable so analytics failures never reach callers; they are only logged.
     */
    fun logEvent(event: String) {
        try {
            amplitudeClient?.logEvent(event)
        } catch (e: Throwable) {
            logError(e)
        }
    }

    fun logEventWithProperties(event: String, properties: Map<String, Any?>) {
        try {
            // The map is turned into a JSONObject before sending; any failure is caught and logged
            // like in logEvent.
            amplitudeClient?.logEvent(event, JSONObject(properties))
        } catch (e: Throwable) {
            logError(e)
        }
    }

    companion object {
        /**
         * Gives "yes" or "no" for contains_photo and is_photo. trackReaction sends is_photo as a
         * raw Boolean instead.
         */
        fun Boolean.toYesNo(): String {
            return if (this) "yes" else "no"
        }
    }
}
