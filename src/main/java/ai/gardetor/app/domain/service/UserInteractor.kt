package ai.gardetor.app.domain.service

import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.data.PlatformDataSource
import ai.gardetor.app.data.source.remote.cloud.ChatsCloudDataSource
import ai.gardetor.app.data.source.remote.cloud.UsersDataCloudDataSource
import ai.gardetor.app.data.source.remote.cloud.UsersEnergyDataSource
import ai.gardetor.app.domain.datasource.TimeDataRepository
import ai.gardetor.app.domain.interactor.RemoteConfigInteractor
import ai.gardetor.app.domain.models.energy.AccrualEnergy
import ai.gardetor.app.domain.models.energy.EnergyAccount
import ai.gardetor.app.domain.models.user.UserData
import ai.gardetor.app.domain.repository.UserHistoryCloudDataSource
import ai.gardetor.app.domain.repository.UserProfileRepository

import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Keeps the current user's identity, premium flags and energy account in one place; userId is
 * lateinit, so initializeUser, refreshUserState or setUserId must run before any method that reads
 * it, or the read throws UninitializedPropertyAccessException.
 */
@Singleton
class UserInteractor(
    private val timeDataRepository: TimeDataRepository,
    private val usersDataCloudDataSource: UsersDataCloudDataSource,
    private val userHistoryCloudDataSource: UserHistoryCloudDataSource,
    private val usersEnergyDataSource: UsersEnergyDataSource,
    private val chatsCloudDataSource: ChatsCloudDataSource,
    private val sharedPreferencesDataSource: SharedPreferencesDataSource,
    private val remoteConfigInteractor: RemoteConfigInteractor,
    private val platformDataSource: PlatformDataSource,
    private val userProfileRepository: UserProfileRepository,
) {
    /**
     * In-memory snapshot published through getUserDataFlow; every energy method reads the account
     * from here and writes the updated copy back, so collectors see each change.
     */
    private val userDataState = MutableStateFlow(UserData())
    /**
     * Stays null until initializeUser runs; it is then true when an id was created or taken from
     * the Android ID, and false when a cached id was reused.
     */
    private var newUserFlag: Boolean? = null
    private lateinit var userId: String
    var subscriptionDialogDismissed = false
    var profileSetupSkipped = false
    var premiumFlag = false

    private var pendingPlatformId: String? = null
    private var displayName: String = ""
    private var sessionToken: String? = null

    /**
     * A stored forcePremium value wins whenever it is non-null, even when it is false:
     * forcePremium = false with premiumFlag = true still gives false. Only a null forcePremium
     * falls back to the in-memory flag or the remote-config A/B switch.
     */
    val isPremium: Boolean
        get() {
            val fromCache = sharedPreferencesDataSource.forcePremium
            return fromCache ?: (premiumFlag || remoteConfigInteractor.isAbAlwaysPremium())
        }

    /**
     * Needs both the computed premium state and the separately stored lifetime flag.
     */
    val hasPremiumAccess: Boolean
        get() = isPremium && sharedPreferencesDataSource.lifetimePremium

    /**
     * A null stored value counts as no override.
     */
    val hasPremiumOverride: Boolean
        get() = sharedPreferencesDataSource.forcePremium == true

    /**
     * True when the stored name is null or empty or no pronoun is stored, unless the user skipped
     * setup; the skip flag lives only in memory.
     */
    val needsProfileSetup: Boolean
        get() {
            val hasName = userProfileRepository.getUserName().isNullOrEmpty().not()
            val hasPronoun = userProfileRepository.getPronoun() != null
            return (!hasName || !hasPronoun) && !profileSetupSkipped
        }

    /**
     * Returns early without a network call when the dialog was dismissed or the user is premium;
     * otherwise it is true once the user has sent at least one message in total.
     */
    suspend fun isNeedToShowSubscriptionDialog(): Boolean {
        if (subscriptionDialogDismissed || isPremium) {
            return false
        }
        val messageCount = chatsCloudDataSource.getMessageCount(userId)
        return messageCount.totalMessageCount > 0L
    }

    fun getNewUserFlag() = newUserFlag
    fun isPromoRedeemed() = sharedPreferencesDataSource.getOnboardingInfo()
    fun hasShownOnboarding() = sharedPreferencesDataSource.getOnboarding()

    /**
     * Reads, modifies and writes back the message counters: the daily count and both suspension
     * fields are cleared, and every other field keeps the value just fetched.
     */
    suspend fun resetMessageLimit() {
        val messageCount = chatsCloudDataSource.getMessageCount(userId)
        chatsCloudDataSource.setMessageCount(
            userId, messageCount.copy(
                dayMessageCount = 0L,
                suspensionTime = null,
                remainingSuspensionTime = null
            )
        )
    }

    fun getSessionToken(): String? = sessionToken
    fun getPendingPlatformId(): String? = pendingPlatformId
    fun getDisplayName(): String = displayName

    /**
     * Writes the in-memory flag and the stored hasPremium together, because refreshUserState later
     * reloads premiumFlag from hasPremium.
     */
    fun setPremiumState(value: Boolean, isLifetime: Boolean) {
        premiumFlag = value
        sharedPreferencesDataSource.hasPremium = value
        sharedPreferencesDataSource.lifetimePremium = isLifetime
    }

    /**
     * getStoredAccessToken returns the value stored here.
     */
    fun savePurchaseToken(value: String?) {
        sharedPreferencesDataSource.referrer = value
    }

    fun saveProductId(value: String?) {
        sharedPreferencesDataSource.userGroupSplitResponse = value
    }

    fun saveOrderId(value: String?) {
        sharedPreferencesDataSource.userGroupSplitSmartReplies = value
    }

    fun getStoredAccessToken(): String? = sharedPreferencesDataSource.referrer
    fun getUserDataFlow(): StateFlow<UserData> = userDataState
    fun getStoredProductId(): String? = sharedPreferencesDataSource.userGroupSplitResponse
    fun getStoredOrderId(): String? = sharedPreferencesDataSource.userGroupSplitSmartReplies
    fun getProfileName(): String? = userProfileRepository.getUserName()
    fun getPronoun(): Pronoun? = userProfileRepository.getPronoun()

    fun setPendingPlatformId(id: String?) {
        pendingPlatformId = id
    }

    fun setDisplayName(name: String) {
        displayName = name
    }

    fun setSessionToken(token: String?) {
        sessionToken = token
    }

    fun clearPremiumCache() {
        sharedPreferencesDataSource.setOnboardingInfo()
    }

    fun clearSessionCache() {
        sharedPreferencesDataSource.setOnboarding()
    }

    fun skipProfileSetup() {
        profileSetupSkipped = true
    }

    /**
     * A random UUID, persisted through saveUserId just like an Android ID.
     */
    fun createNewUserId() {
        val newId = UUID.randomUUID().toString()
        saveUserId(newId)
    }

    fun dismissSubscriptionDialog() {
        subscriptionDialogDismissed = true
    }


    fun setUserId(userId: String) {
        this.userId = userId
    }

    /**
     * Throws if the energy account has not been loaded yet. The subtraction has no floor, so 30
     * minus 50 stores -20. The remote write comes first, so if it throws, local state is
     * unchanged.
     */
    suspend fun writeOffEnergy(energy: Int) {
        val currentAccount = userDataState.value.energy
            ?: throw IllegalStateException("Energy account is null")
        val updatedEnergyAccount = currentAccount.copy(energy = currentAccount.energy - energy)
        usersEnergyDataSource.updateEnergyAccount(userId, updatedEnergyAccount)
        userDataState.value = userDataState.value.copy(energy = updatedEnergyAccount)
    }

    /**
     * The order matters: premium is reloaded from preferences, then initializeUser sets userId,
     * and only after that is the id copied into the published state.
     */
    fun refreshUserState() {
        premiumFlag = sharedPreferencesDataSource.hasPremium
        initializeUser()
        userDataState.value = userDataState.value.copy(id = userId)
    }

    /**
     * A cold flow: energy is loaded only when the store A/B flag is on, but Unit is always
     * emitted, so collectors get a completion signal either way.
     */
    fun initEnergyAccount(): Flow<Unit> = flow {
        if (remoteConfigInteractor.isAbStore()) fetchEnergyFromRemote()
        emit(Unit)
    }

    /**
     * Returns null when the store A/B flag is off. Otherwise it throws if energy was never loaded.
     */
    suspend fun getAccrualEnergy(): AccrualEnergy? {
        if (!remoteConfigInteractor.isAbStore()) {
            return null
        }
        val currentEnergyAccount = userDataState.value.energy
            ?: throw IllegalStateException("Energy account is null")

        // fetchTime is divided by 1000 to get seconds, and lastAccrualTimestamp is treated as
        // seconds. Both are then reduced to whole UTC epoch days, so accrual follows calendar
        // days, not 24-hour spans.
        val now = timeDataRepository.fetchTime() / 1000
        val previous = TimeUnit.SECONDS.toDays(currentEnergyAccount.lastAccrualTimestamp)
        val currentTime = TimeUnit.SECONDS.toDays(now)

        val result: AccrualEnergy?
        val updatedAccount: EnergyAccount
        // First accrual, already accrued today, consecutive day, or streak restarted
        when {
            // A timestamp under 86400 seconds maps to day 0, which is treated as never accrued.
            // The balance is then replaced with 200, not added to.
            previous == 0L -> {
                result = AccrualEnergy(energy = 200, dayCount = 1)
                updatedAccount = currentEnergyAccount.copy(
                    energy = 200,
                    lastAccrualTimestamp = now,
                    dayCount = 1,
                    receivedEnergy = 200
                )
            }

            // Already accrued today, so nothing changes and nothing is returned.
            previous == currentTime -> {
                result = null
                updatedAccount = currentEnergyAccount
            }

            // Streak continues: with a stored dayCount of 2, day becomes 3 and the limit is
            // min(50, 40) = 40, or 80 for premium. A null dayCount counts as 0.
            previous == currentTime - 1 -> {
                val day = (currentEnergyAccount.dayCount ?: 0) + 1
                val limit = calculateDailyLimit(day)
                result = AccrualEnergy(energy = limit, dayCount = day)
                updatedAccount = currentEnergyAccount.copy(
                    energy = currentEnergyAccount.energy + limit,
                    lastAccrualTimestamp = now,
                    dayCount = day,
                    receivedEnergy = limit
                )
            }

            else -> {
                // Any gap longer than one day, or a stored day later than today, restarts the
                // streak at day 1, which gives a limit of 20, or 40 for premium.
                val limit = calculateDailyLimit(1)
                result = AccrualEnergy(energy = limit, dayCount = 1)
                updatedAccount = currentEnergyAccount.copy(
                    energy = currentEnergyAccount.energy + limit,
                    lastAccrualTimestamp = now,
                    dayCount = 1,
                    receivedEnergy = limit
                )
            }
        }

        // The remote store is written only when energy was granted; the local state is refreshed
        // in every case.
        if (result != null) {
            usersEnergyDataSource.updateEnergyAccount(userId, updatedAccount)
        }
        userDataState.value = userDataState.value.copy(energy = updatedAccount)
        return result
    }

    /**
     * Computes (dayCount + 1) * 10, capped at 50, and doubles the result for premium: day 1 gives
     * 20, day 4 and later give 50, and premium day 4 gives 100.
     */
    fun calculateDailyLimit(dayCount: Int): Int =
        minOf(50, (dayCount + 1) * 10) * if (isPremium) 2 else 1

    /**
     * The result is stored even when it is null, which makes the later energy methods throw until
     * a non-null account is loaded.
     */
    suspend fun fetchEnergyFromRemote(): EnergyAccount? {
        val energyAccount = usersEnergyDataSource.getEnergy(userId)
        userDataState.value = userDataState.value.copy(energy = energyAccount)
        return energyAccount
    }

    /**
     * The force flag is cleared before the new id is created, so a forced reset happens on one run
     * only.
     */
    fun initializeUser() {
        val forceNewId = sharedPreferencesDataSource.getForceCreateNewUserId()
        val cachedId = sharedPreferencesDataSource.getUserId()

        when {
            forceNewId -> {
                sharedPreferencesDataSource.setForceCreateNewUserId(false)
                createNewUserId()
                newUserFlag = true
            }

            // When no id is cached, the Android ID is preferred and a random UUID is the fallback;
            // either one is persisted. A cached id, even an empty one, is reused as is.
            cachedId == null -> {
                newUserFlag = true
                val id = platformDataSource.getAndroidId()
                if (!id.isNullOrEmpty()) {
                    saveUserId(id)
                } else {
                    createNewUserId()
                }
            }

            else -> {
                setUserId(cachedId)
                newUserFlag = false
            }
        }
    }

    /**
     * Sets the field first, so the value persisted is the one now in use.
     */
    fun saveUserId(id: String) {
        setUserId(id)
        sharedPreferencesDataSource.setUserId(this.userId)
    }

    /**
     * Mirrors writeOffEnergy: it throws on an unloaded account, writes to the remote store first
     * and then updates the local snapshot.
     */
    suspend fun accrueEnergy(accruedEnergy: Int) {
        val currentEnergyAccount = userDataState.value.energy
            ?: throw IllegalStateException("Energy account is null")
        val updatedEnergyAccount =
            currentEnergyAccount.copy(energy = currentEnergyAccount.energy + accruedEnergy)
        usersEnergyDataSource.updateEnergyAccount(userId, updatedEnergyAccount)
        userDataState.value = userDataState.value.copy(energy = updatedEnergyAccount)
    }

    /**
     * The three remote calls run one after another on the IO dispatcher; if one throws, the calls
     * after it do not run.
     */
    suspend fun createUser() {
        withContext(Dispatchers.IO) {
            usersDataCloudDataSource.createUser(userId = userId)
            userHistoryCloudDataSource.fetchUserHistory(userId = userId)
            usersEnergyDataSource.createUser(userId = userId)
        }
    }

    fun getUserId(): String = userId

    /**
     * The plan name follows isPremium, so a stored override changes it as well.
     */
    fun getPlanName(): String {
        return if (isPremium) "premium" else "basic"
    }
}
