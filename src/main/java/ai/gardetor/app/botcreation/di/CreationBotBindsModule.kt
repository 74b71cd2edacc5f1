/*
 * Empty Hilt module in the singleton component; it declares no bindings.
 */
package ai.gardetor.app.botcreation.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface CreationBotBindsModule
