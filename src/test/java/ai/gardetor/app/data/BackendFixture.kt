/*
 * Wires the app's real preferences, user interactor and Retrofit clients to a BackendStub server.
 * Order matters here: property initializers and init blocks run top to bottom. So the server is
 * started and its port written before preferences and the clients below are built. Each
 * botsRepository call returns a new repository, so no cache is shared between calls.
 */
package ai.gardetor.app.data

import ai.gardetor.app.data.repository.BotsRepositoryImpl
import ai.gardetor.app.data.repository.TimeDataRepositoryImpl
import ai.gardetor.app.data.repository.UserProfileRepositoryImpl
import ai.gardetor.app.data.source.remote.BotServiceApi
import ai.gardetor.app.data.source.remote.cloud.ChatsCloudDataSource
import ai.gardetor.app.data.source.remote.cloud.ReportInappropriateCloudDataSource
import ai.gardetor.app.data.source.remote.cloud.UserHistoryCloudDataSourceImpl
import ai.gardetor.app.data.source.remote.cloud.UserProfileCloudDataSourceImpl
import ai.gardetor.app.data.source.remote.cloud.UsersDataCloudDataSource
import ai.gardetor.app.data.source.remote.cloud.UsersEnergyDataSource
import ai.gardetor.app.di.NetworkModule
import ai.gardetor.app.domain.interactor.RemoteConfigInteractor
import ai.gardetor.app.domain.repository.BotsRepository
import ai.gardetor.app.domain.service.ConfigSharedPreferencesDataSource
import ai.gardetor.app.domain.service.SharedPreferencesDataSource
import ai.gardetor.app.domain.service.UserInteractor
import ai.gardetor.backendstub.BackendStub
import android.content.Context
import androidx.test.core.app.ApplicationProvider

/**
 * The app's own clients against the backend stand-in, started on a free port that is put into
 * the app's backend-port setting.
 */
class BackendFixture(userId: String) {
    val context: Context = ApplicationProvider.getApplicationContext()

    init {
        // Port 0 lets the server take a free port and report it; commit writes at once, so the
        // setting is in place before the clients are built.
        val port = BackendStub.start(0)
        context.getSharedPreferences("ai.gardetor.app.system", 0).edit().putInt("backend_port", port).commit()
    }

    val preferences = SharedPreferencesDataSource(context)

    /**
     * saveUserId makes the given id the app's user before the Retrofit client below takes this
     * interactor.
     */
    val userInteractor = UserInteractor(
        TimeDataRepositoryImpl(NetworkModule.provideGoogleServiceApi(preferences), preferences),
        UsersDataCloudDataSource(),
        UserHistoryCloudDataSourceImpl(context),
        UsersEnergyDataSource(),
        ChatsCloudDataSource(),
        preferences,
        RemoteConfigInteractor(preferences, ConfigSharedPreferencesDataSource(context)),
        PlatformDataSource(context),
        UserProfileRepositoryImpl(UserProfileCloudDataSourceImpl(), preferences),
    ).apply { saveUserId(userId) }

    val botServiceApi: BotServiceApi =
        NetworkModule.provideBotServiceApi(NetworkModule.provideBotServiceRetrofit(preferences, userInteractor))

    fun botsRepository(): BotsRepository =
        BotsRepositoryImpl(context, botServiceApi, ReportInappropriateCloudDataSource())

    /**
     * Tests call this after each test, so every fixture's server is stopped.
     */
    fun stop() = BackendStub.stop()
}
