/*
 * Builds the app-wide network stack for Hilt: a Gson with a custom Date adapter and an
 * OkHttpClient with timeouts and body logging feed one Retrofit, which then creates the
 * RetrofitService proxy. It also supplies the app's private SharedPreferences. Every provider is
 * @Singleton, so each object is built once per application component and shared by all injectors.
 */
package com.ixvevia.deform.di

import android.content.Context
import android.content.SharedPreferences
import com.ixvevia.deform.network.RetrofitFactory
import com.ixvevia.deform.service.AppSharedPreferences
import com.ixvevia.deform.service.UnixEpochDateTypeAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModules {

    /**
     * The server address; the system property deform.base.url points runs and tests elsewhere.
     */
    private val BASE_URL: String
        get() = System.getProperty("deform.base.url") ?: "http://203.0.113.10:8081/"

    /**
     * Opens the private preferences file named by AppSharedPreferences.SHARED_PREFS with the
     * application context.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences(AppSharedPreferences.SHARED_PREFS, Context.MODE_PRIVATE)

    /**
     * Retrofit generates a proxy implementing the interface, so all callers share this one proxy
     * and the single Retrofit below.
     */
    @Provides
    @Singleton
    fun providesRetrofitService(retrofit: Retrofit): RetrofitFactory.RetrofitService =
        retrofit.create(RetrofitFactory.RetrofitService::class.java)

    /**
     * Writes may take up to 120 seconds, twice the connect and read limits. BODY level logs
     * headers and full bodies of every request and response.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
            .build()

    /**
     * Every Date in JSON handled by this Gson passes through UnixEpochDateTypeAdapter. All other
     * types use Gson defaults.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson = GsonBuilder()
        .registerTypeAdapter(
            Date::class.java,
            UnixEpochDateTypeAdapter()
        )
        .create()

    /**
     * BASE_URL is read once, when this singleton is first built, so the property must be set
     * before that. Retrofit rejects a base URL not ending in "/". The Sandwich factory lets
     * service methods return ApiResponse wrappers.
     */
    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit =
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            .build()

}
