/*
 * Hilt bindings for the singleton component: the application context is cast to the app's own
 * Application type, and that instance's dataStore is then handed out as the single
 * UserPreferencesRepository.
 */
package tv.galbera.app.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import tv.galbera.app.Application
import tv.galbera.app.data.UserPreferencesRepository

@Module
@InstallIn(SingletonComponent::class)
object ApplicationModule {
    @Provides
    @Singleton
    fun provideApplication(
        @ApplicationContext app: Context
    ) = app as Application

    @Provides
    @Singleton
    fun provideUserPreferencesRepository(app: Application): UserPreferencesRepository {
        return app.dataStore
    }
}
