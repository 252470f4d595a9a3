/*
 * Retrofit interface that fetches channel-app.json relative to the configured base URL and decodes
 * it into UserPreferences.
 */
package tv.galbera.app.network

import retrofit2.http.GET
import tv.galbera.app.data.UserPreferences

interface IUserPreferencesService {
    @GET("channel-app.json")
    suspend fun userPreferences(): UserPreferences
}
