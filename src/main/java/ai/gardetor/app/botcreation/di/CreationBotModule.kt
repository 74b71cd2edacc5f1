/*
 * Hilt module giving the whole app one CreateBotService.
 */
package ai.gardetor.app.botcreation.di

import ai.gardetor.app.botcreation.data.service.CreateBotService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class CreationBotModule {

    /**
     * Singleton scope makes retrofit.create run once, so every injection shares that proxy.
     */
    @Provides
    @Singleton
    fun provideCreateBotService(retrofit: Retrofit): CreateBotService {
        return retrofit.create(CreateBotService::class.java)
    }
}
