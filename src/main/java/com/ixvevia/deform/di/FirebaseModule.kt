/*
 * Exposes Firebase client objects and an optional TensorFlow Lite interpreter to Hilt. The
 * Firebase getters are unscoped, but each returns the default app's shared client, so repeated
 * injection reaches the same underlying instance. The interpreter is a singleton, so the model
 * lookup below runs once per component and every consumer gets the same interpreter or the same
 * null.
 */
package com.ixvevia.deform.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.google.firebase.ml.modeldownloader.CustomModelDownloadConditions
import com.google.firebase.ml.modeldownloader.DownloadType
import com.google.firebase.ml.modeldownloader.FirebaseModelDownloader
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.ktx.storage
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import org.tensorflow.lite.Interpreter

@Module
@InstallIn(SingletonComponent::class)
object FirebaseModule {
    @Provides
    fun auth(): FirebaseAuth = Firebase.auth

    @Provides
    fun firestore(): FirebaseFirestore = Firebase.firestore

    @Provides
    fun functions(): FirebaseFunctions = Firebase.functions

    @Provides
    fun storage(): FirebaseStorage = Firebase.storage

    @Provides
    fun config(): FirebaseRemoteConfig = Firebase.remoteConfig

    @Provides
    fun analytics(): FirebaseAnalytics = Firebase.analytics

    @Provides
    @Singleton
    fun mlInterpreter(): Interpreter? {
        // A builder with nothing set gives the default download conditions.
        val conditions = CustomModelDownloadConditions.Builder()
            .build()

        // Yields null when the model is not available locally
        return try {
            // LOCAL_MODEL hands back a stored copy if one exists and otherwise downloads. The
            // result is read from the Task without waiting, so any exception for an unfinished or
            // failed Task lands in the catch below.
            val modelFile = FirebaseModelDownloader.getInstance()
                .getModel("nsfw-detector", DownloadType.LOCAL_MODEL, conditions)
                .result.file
            modelFile?.let { Interpreter(it) }
        } catch (e: Exception) {
            null
        }
    }
}
