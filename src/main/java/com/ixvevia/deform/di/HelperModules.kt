/*
 * Supplies app-wide helper singletons to Hilt, most built directly from the application Context.
 * Some providers consume bindings made elsewhere in the graph: the nullable Interpreter from
 * FirebaseModule for the NSFW detector, the remote config and DataStoreManager for AdMobHelper,
 * and a SharedPreferences binding for AppSharedPreferences.
 */
package com.ixvevia.deform.di

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.android.billingclient.api.BillingClient
import com.ixvevia.deform.helper.AdMobHelper
import com.ixvevia.deform.helper.DataStoreManager
import com.ixvevia.deform.helper.StorageHelper
import com.ixvevia.deform.service.AppSharedPreferences
import com.ixvevia.deform.service.NsfwDetector
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import org.tensorflow.lite.Interpreter

@Module
@InstallIn(SingletonComponent::class)
object HelperModules {
    @Provides
    @Singleton
    fun provideStorageHelper(
        @ApplicationContext context: Context
    ): StorageHelper {
        return StorageHelper(context)
    }

    @Provides
    @Singleton
    fun provideAdMobHelper(
        @ApplicationContext context: Context,
        dataStoreManager: DataStoreManager,
        config: FirebaseRemoteConfig,
    ): AdMobHelper {
        return AdMobHelper(context, dataStoreManager, config)
    }

    /**
     * The interpreter may be null when no model was loaded, and it is passed through unchanged.
     */
    @Provides
    @Singleton
    fun provideNsfwDetector(
        interpreter: Interpreter?,
    ): NsfwDetector = NsfwDetector(interpreter)

    @Provides
    @Singleton
    fun provideBillingClientHelper(
        @ApplicationContext context: Context,
    ): BillingClient = BillingClient.newBuilder(context).build()

    /**
     * Makes its own newBuilder call, so this builder shares no state with the BillingClient
     * provided above.
     */
    @Provides
    @Singleton
    fun provideBillingClientBuilderHelper(
        @ApplicationContext context: Context,
    ): BillingClient.Builder {
        return BillingClient.newBuilder(context)
    }

    @Provides
    @Singleton
    fun provideAppSharedPreferences(
        sharedPreferences: SharedPreferences
    ): AppSharedPreferences {
        return AppSharedPreferences(sharedPreferences)
    }

    /**
     * File name for the preferences DataStore; changing it points the app at a new, empty store.
     */
    private const val USER_PREFERENCES = "user_preferences"

    /**
     * Kept singleton because DataStore allows only one active instance per file in a process; the
     * lambda resolves to user_preferences.preferences_pb under the app's datastore directory.
     */
    @Singleton
    @Provides
    fun providePreferencesDataStore(@ApplicationContext appContext: Context): DataStore<Preferences> {
        return PreferenceDataStoreFactory.create(
            produceFile = { appContext.preferencesDataStoreFile(USER_PREFERENCES) }
        )
    }

}
