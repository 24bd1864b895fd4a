/*
 * Builds each repository singleton from two bindings of the same data source interface, one
 * qualified @RemoteDataSource and one @LocalDataSource. The qualifiers are the only thing telling
 * the two apart, and Dagger fails at compile time unless both qualified bindings exist in the
 * singleton graph. Since each repository is @Singleton, every injector shares one instance and
 * whatever state it keeps.
 */
package com.ixvevia.deform.di

import com.ixvevia.deform.data.DefaultCheckpointRepository
import com.ixvevia.deform.data.DefaultControlNetRepository
import com.ixvevia.deform.data.DefaultInspirationRepository
import com.ixvevia.deform.data.DefaultQueuedRepository
import com.ixvevia.deform.data.QueuedRepository
import com.ixvevia.deform.data.source.CheckpointDataSource
import com.ixvevia.deform.data.source.CheckpointRepository
import com.ixvevia.deform.data.source.ControlNetDataSource
import com.ixvevia.deform.data.source.ControlNetRepository
import com.ixvevia.deform.data.source.InspirationDataSource
import com.ixvevia.deform.data.source.InspirationRepository
import com.ixvevia.deform.data.source.QueuedDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    /**
     * Arguments go remote first, then local. Both have the same type, so the compiler would not
     * catch a swap that reverses their roles.
     */
    @Singleton
    @Provides
    fun provideQueuedRepository(
        @RemoteDataSource remoteDataSource: QueuedDataSource,
        @LocalDataSource localDataSource: QueuedDataSource
    ): QueuedRepository =
        DefaultQueuedRepository(remoteDataSource, localDataSource)

    /**
     * Same pairing as the queued repository: remote before local, one shared instance.
     */
    @Singleton
    @Provides
    fun provideCheckpointRepository(
        @RemoteDataSource remoteDataSource: CheckpointDataSource,
        @LocalDataSource localDataSource: CheckpointDataSource
    ): CheckpointRepository =
        DefaultCheckpointRepository(remoteDataSource, localDataSource)

    /**
     * Same pairing for control nets: remote before local, one shared instance.
     */
    @Singleton
    @Provides
    fun provideControlNetRepository(
        @RemoteDataSource remoteDataSource: ControlNetDataSource,
        @LocalDataSource localDataSource: ControlNetDataSource
    ): ControlNetRepository =
        DefaultControlNetRepository(remoteDataSource, localDataSource)

    /**
     * Same pairing for inspirations: remote before local, one shared instance.
     */
    @Singleton
    @Provides
    fun provideInspirationRepository(
        @RemoteDataSource remoteDataSource: InspirationDataSource,
        @LocalDataSource localDataSource: InspirationDataSource
    ): InspirationRepository =
        DefaultInspirationRepository(remoteDataSource, localDataSource)

}
