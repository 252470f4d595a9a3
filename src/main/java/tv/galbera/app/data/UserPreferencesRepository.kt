/*
 * Stores app settings in a Jetpack preferences DataStore under a fixed file name and exposes them
 * as flows. A save writes all eight string fields of a UserPreferences together with a first-run
 * flag set to false. Readers map each store emission into either that flag or a full
 * UserPreferences.
 */
package tv.galbera.app.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private const val USER_DATASTORE = "user_preferences"

class UserPreferencesRepository(
    private val context: Context
) {
    /**
     * Extension delegate that creates the store for this name the first time it is accessed
     * through context.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(USER_DATASTORE)

    companion object {
        val firstRun = booleanPreferencesKey("first_run")
        val stream = stringPreferencesKey("stream_url")
        val version = stringPreferencesKey("version_code")
        val name = stringPreferencesKey("package_name")
        val facebook = stringPreferencesKey("facebook_url")
        val telegram = stringPreferencesKey("telegram_url")
        val youtube = stringPreferencesKey("youtube_url")
        val instagram = stringPreferencesKey("instagram_url")
        val phone = stringPreferencesKey("phone")
    }

    suspend fun saveToDataStore(userPreferences: UserPreferences) {
        // edit applies all the assignments below as one transaction, so readers never see a
        // half-written save.
        context.dataStore.edit { preferences ->
            preferences[stream] = userPreferences.stream
            preferences[version] = userPreferences.version
            preferences[name] = userPreferences.name
            // Any save ends the first-run state, even one where every string is empty.
            preferences[firstRun] = false
            preferences[facebook] = userPreferences.facebook
            preferences[telegram] = userPreferences.telegram
            preferences[youtube] = userPreferences.youtube
            preferences[instagram] = userPreferences.instagram
            preferences[phone] = userPreferences.phone
        }
    }

    // Unset flag means nothing has been saved yet
    suspend fun isFirstRun(): Flow<Boolean> = context.dataStore.data
        .map { preferences ->
            preferences[firstRun] ?: true
        }

    /**
     * Each missing key falls back to an empty string, so before the first save all eight fields
     * read as empty.
     */
    suspend fun getFromDataStore(): Flow<UserPreferences> = context.dataStore.data
        .map { preferences ->
            UserPreferences(
                stream = preferences[stream] ?: "",
                version = preferences[version] ?: "",
                name = preferences[name] ?: "",
                facebook = preferences[facebook] ?: "",
                telegram = preferences[telegram] ?: "",
                youtube = preferences[youtube] ?: "",
                instagram = preferences[instagram] ?: "",
                phone = preferences[phone] ?: "",
            )
        }
}
