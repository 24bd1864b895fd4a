/*
 * Hilt module that provides the Room database "deform.db". It is scoped to the singleton
 * component, so one instance built from the application context is shared.
 */
package com.ixvevia.deform.di

import android.content.Context
import androidx.room.Room
import com.ixvevia.deform.data.source.local.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "deform.db").build()
}
