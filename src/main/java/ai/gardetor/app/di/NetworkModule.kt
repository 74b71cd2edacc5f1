/*
 * Provides the app's HTTP stack through Hilt: a shared Gson, a logging interceptor, a default
 * OkHttpClient and Retrofit for the store, chat and experience APIs, and separate setups for the
 * bot service and the time service. Every client runs the backendPort interceptor. Only the bot
 * service adds an Authorization header, and only the default client logs. All providers are
 * singletons, so values read while a client is built stay fixed for its lifetime.
 */
package ai.gardetor.app.di

import ai.gardetor.app.core.system.createToken
import ai.gardetor.app.data.source.remote.BotServiceApi
import ai.gardetor.app.data.source.remote.ChatApi
import ai.gardetor.app.data.source.remote.ExperienceApi
import ai.gardetor.app.data.source.remote.GoogleServiceApi
import ai.gardetor.app.data.source.remote.StoreApi
import ai.gardetor.app.domain.service.SharedPreferencesDataSource
import ai.gardetor.app.domain.service.UserInteractor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Network clients. Every client talks to the app's backend on this machine, http://127.0.0.1:<port>/;
 * the port is the setting SharedPreferencesDataSource.backendPort, read for each request.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * BASE_URL has no port, so the scheme's default applies until the interceptor replaces it.
     * Relative paths in the API interfaces resolve against it, which is why Retrofit needs the
     * trailing slash.
     */
    private const val BASE_URL = "http://127.0.0.1/"

    /**
     * Copies each request with only the URL port changed, keeping the scheme, host, path and
     * query. Example: with backendPort 8080, a call to path chat goes to port 8080 of the same
     * host. OkHttp rejects a port outside 1 to 65535 with IllegalArgumentException, which fails
     * that request.
     */
    private fun backendPort(source: SharedPreferencesDataSource) = Interceptor { chain ->
        val request = chain.request()
        chain.proceed(request.newBuilder().url(request.url.newBuilder().port(source.backendPort).build()).build())
    }

    @Provides
    @Singleton
    fun provideGson(): Gson = GsonBuilder().create()

    /**
     * The BODY level logs the headers and full bodies of both requests and responses.
     */
    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)

    /**
     * Timeouts are the remote-config values kept in preferences, in seconds.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        source: SharedPreferencesDataSource,
        interceptor: HttpLoggingInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .readTimeout(source.readTimeout, TimeUnit.SECONDS)
        .callTimeout(source.callTimeout, TimeUnit.SECONDS)
        .addInterceptor(backendPort(source))
        .addInterceptor(interceptor)
        .build()

    /**
     * The default client, for the chat, experience and creation services.
     */
    @Provides
    @Singleton
    fun provideRetrofit(gson: Gson, client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * The bot service client: each request carries the user's token, whose claim "id" names the
     * user to the server.
     */
    @Provides
    @Singleton
    @Named("botService")
    fun provideBotServiceRetrofit(
        source: SharedPreferencesDataSource,
        interactor: UserInteractor
    ): Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(
            OkHttpClient.Builder()
                .readTimeout(source.readTimeout, TimeUnit.SECONDS)
                .callTimeout(source.callTimeout, TimeUnit.SECONDS)
                .addInterceptor(backendPort(source))
                .addInterceptor { chain ->
                    chain.proceed(
                        chain.request().newBuilder()
                            .header("Authorization", "Bearer ${createToken(interactor.getUserId())}")
                            .build()
                    )
                }
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create(provideGson()))
        .build()

    @Provides
    @Singleton
    fun provideBotServiceApi(@Named("botService") retrofit: Retrofit): BotServiceApi = retrofit.create(BotServiceApi::class.java)

    /**
     * StoreApi, ChatApi and ExperienceApi share the unqualified Retrofit and so one OkHttpClient,
     * with its logging and with timeouts fixed when it was built.
     */
    @Provides
    @Singleton
    fun provideStoreApi(retrofit: Retrofit): StoreApi = retrofit.create(StoreApi::class.java)

    @Provides
    @Singleton
    fun provideChatApi(retrofit: Retrofit): ChatApi = retrofit.create(ChatApi::class.java)

    @Provides
    @Singleton
    fun provideExperienceApi(retrofit: Retrofit): ExperienceApi = retrofit.create(ExperienceApi::class.java)

    /**
     * The time service answers with plain text (an HTTP date), so the body is read as is.
     */
    @Provides
    @Singleton
    fun provideGoogleServiceApi(source: SharedPreferencesDataSource): GoogleServiceApi = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(OkHttpClient.Builder().addInterceptor(backendPort(source)).build())
        .addConverterFactory(object : Converter.Factory() {
            // Answers only for String bodies, reading the whole body into memory with string(),
            // which also closes it. For any other type it returns null, so Retrofit looks to other
            // factories, and none is added here. This client sets no timeouts, so OkHttp's
            // defaults apply.
            override fun responseBodyConverter(
                type: Type,
                annotations: Array<out Annotation>,
                retrofit: Retrofit
            ): Converter<ResponseBody, *>? =
                if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null
        })
        .build()
        .create(GoogleServiceApi::class.java)
}
