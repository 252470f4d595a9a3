/*
 * Builds one Retrofit client for the preferences service and installs it as a singleton. An
 * OkHttpClient carries an interceptor, default Gson decodes response bodies, and the base URL can
 * be overridden by a system property. Retrofit then generates the implementation of
 * IUserPreferencesService that callers receive.
 */
package tv.galbera.app.di

import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tv.galbera.app.network.IUserPreferencesService

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    @Provides
    @Singleton
    fun provideUserPreferenceService(): IUserPreferencesService {
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(object : Interceptor {
                // The request goes out unchanged, and the response is returned as received
                // whatever its status code, so any error handling falls to Retrofit and the
                // caller.
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                    val response = chain.proceed(request)
                    if (response.code == 500) {

                    } else if (response.code != 200) {

                    }
                    return response
                }
            })
            .build()

        // Gson with default settings; the converter uses it to turn JSON bodies into each service
        // method's return type.
        val gson = GsonBuilder()
            .create();
        // Relative paths such as "channel-app.json" resolve against this base URL, so it must keep
        // its trailing slash. The system property tv.galbera.app.cdn points it at another server.
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("tv.galbera.app.cdn", "https://media-channel.example/cdn/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
        // Retrofit generates the implementation, and each call to a suspend method performs its
        // GET through the client built above.
        return retrofit.create(IUserPreferencesService::class.java)
    }
}
