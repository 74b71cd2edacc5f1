/*
 * Establishes a stable user id and tracks premium state. init caches the stored premium flag and
 * then loads the id. A saved id is reused; otherwise the device Android ID or a random UUID is
 * taken, stored and announced as UserIdReady on the event flow. As a FutureCallback for
 * advertising-id lookups, the class accepts the returned id or falls back to a UUID. Premium
 * checks combine the stored override flags with the cached value.
 */
package ai.gardetor.app.domain.service

import ai.gardetor.app.utils.SystemUtils

import android.content.Context

import androidx.ads.identifier.AdvertisingIdInfo

import com.google.common.util.concurrent.FutureCallback

import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import timber.log.Timber

@Singleton
class UserService @Inject constructor(
    private val sharedPreferencesService: SharedPreferencesService,
) : FutureCallback<AdvertisingIdInfo> {

    sealed class Event {
        object UserIdReady : Event()
        data class Error(val message: String) : Event()
    }

    /**
     * Null until loadUserId runs, then true whenever no id had been saved, whether the Android ID
     * or a UUID then became the id.
     */
    var isIdGenerated: Boolean? = null
        private set

    var userIdReady = false
        private set

    private lateinit var androidId: String

    /**
     * Reading it before loadUserId or one of the callbacks sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userId: String

    private var premiumCached = false

    /**
     * Has no replay and no buffer, so an emit with no active collector is dropped; late
     * subscribers should check userIdReady instead.
     */
    private val events = MutableSharedFlow<Event>()

    private val blockedAndroidIds = listOf(
        "5af21ba5ff95a38f",
        "758772efc24f586d",
        "c38f927dca40bb91",
        "28a4b5a114351cbf",
    )

    fun getEventFlow(): SharedFlow<Event> = events

    val referrer: String?
        get() = sharedPreferencesService.referrer

    val userGroupSplitResponse: String?
        get() = sharedPreferencesService.userGroupSplitResponse


    val userGroupSplitSmartReplies: String?
        get() = sharedPreferencesService.userGroupSplitSmartReplies

    fun init(context: Context) {
        premiumCached = sharedPreferencesService.hasPremium
        loadUserId(context)
    }

    fun isForceActivePremium(): Boolean {
        return sharedPreferencesService.isForceActivePremium
    }

    /**
     * Force-active overrides everything; otherwise force-disabled hides the cached flag. Example:
     * force-active false, force-disabled true and cached true give false.
     */
    fun isPremium(): Boolean {
        return sharedPreferencesService.isForceActivePremium ||
                (!sharedPreferencesService.isForceDisabledPremium && premiumCached)
    }

    fun isLifetimePremium(): Boolean {
        return isPremium() && sharedPreferencesService.isLifetimePremium
    }

    fun loadUserId(context: Context) {
        // androidId stays unset if the system returns null, and isBlockedDevice then depends on
        // its catch.
        SystemUtils.getAndroidId(context)?.let { androidId = it }
        val androidSavedId = sharedPreferencesService.userAndroidId
        if (androidSavedId == null) {
            isIdGenerated = true
            val userAdId = SystemUtils.getAndroidId(context)
            if (userAdId.isNullOrEmpty()) {
                generateUserId()
            } else {
                acceptUserId(userAdId)
            }
        } else {
            userId = sharedPreferencesService.userAndroidId!!
            isIdGenerated = false
            userIdReady = true
        }
    }

    fun setPremium(premium: Boolean, lifetime: Boolean) {
        premiumCached = premium
        sharedPreferencesService.setHasPremium(premium)
        sharedPreferencesService.setLifetimePremium(lifetime)
    }

    fun setReferrer(referrer: String?) {
        sharedPreferencesService.referrer = referrer
    }

    fun setUserGroupSplitResponse(userGroupSplit: String?) {
        sharedPreferencesService.userGroupSplitResponse = userGroupSplit
    }

    fun setUserGroupSplitSmartReplies(userGroupSplit: String?) {
        sharedPreferencesService.userGroupSplitSmartReplies = userGroupSplit
    }

    private fun generateUserId() {
        val generatedUserId = UUID.randomUUID().toString()
        acceptUserId(generatedUserId)
    }

    private fun acceptUserId(userId: String) {
        this.userId = userId
        sharedPreferencesService.setUserAndroidId(this.userId)
        userIdReady = true
        // Emits from a fresh Default-dispatcher coroutine, so callers on any thread return without
        // suspending.
        CoroutineScope(Dispatchers.Default).launch {
            events.emit(Event.UserIdReady)
        }
    }

    override fun onSuccess(result: AdvertisingIdInfo?) {
        val userAdId = result?.id
        if (userAdId != null) {
            acceptUserId(userAdId)
        } else {
            generateUserId()
        }
    }

    override fun onFailure(t: Throwable) {
        Timber.e(t)
        generateUserId()
    }

    val isBlockedDevice
        get() = try {
            blockedAndroidIds.contains(androidId)
        } catch (ignore: Throwable) {
            false
        }
}
