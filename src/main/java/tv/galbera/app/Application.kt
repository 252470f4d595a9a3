/*
 * Hilt-enabled application class that creates a single preferences repository when the process
 * starts and keeps it in a field.
 */
package tv.galbera.app

import dagger.hilt.android.HiltAndroidApp
import tv.galbera.app.data.UserPreferencesRepository

@HiltAndroidApp
class Application : Hilt_Application() {

    lateinit var dataStore: UserPreferencesRepository
    override fun onCreate() {
        super.onCreate()
        dataStore = UserPreferencesRepository(this)
    }
}
