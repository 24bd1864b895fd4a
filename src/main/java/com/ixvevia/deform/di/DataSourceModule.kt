/*
 * Registers the app-wide data sources with Hilt. Each of the four data-source interfaces gets two
 * bindings: one tagged RemoteDataSource that wraps a network service, and one tagged
 * LocalDataSource that wraps a Room DAO taken from AppDatabase. Because both bindings share a
 * return type, an injection site must carry one of the qualifiers, or Hilt cannot choose between
 * them. Every binding is a singleton in SingletonComponent, so all consumers share one instance
 * per qualifier.
 */
package com.ixvevia.deform.di

import com.ixvevia.deform.data.source.CheckpointDataSource
import com.ixvevia.deform.data.source.ControlNetDataSource
import com.ixvevia.deform.data.source.InspirationDataSource
import com.ixvevia.deform.data.source.QueuedDataSource
import com.ixvevia.deform.data.source.local.AppDatabase
import com.ixvevia.deform.data.source.local.CheckpointLocalDatastore
import com.ixvevia.deform.data.source.local.ControlNetLocalDatastore
import com.ixvevia.deform.data.source.local.InspirationLocalDatastore
import com.ixvevia.deform.data.source.local.QueuedLocalDatastore
import com.ixvevia.deform.data.source.remote.CheckpointRemoteDataSource
import com.ixvevia.deform.data.source.remote.ControlNetRemoteDatasource
import com.ixvevia.deform.data.source.remote.InspirationRemoteDataSource
import com.ixvevia.deform.data.source.remote.QueuedRemoteDataSource
import com.ixvevia.deform.service.CheckpointService
import com.ixvevia.deform.service.ControlNetService
import com.ixvevia.deform.service.GenerateService
import com.ixvevia.deform.service.InspirationService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DataSourceModule {
    /**
     * Built from GenerateService; this binding and the local queued binding below differ only by
     * qualifier.
     */
    @Provides
    @Singleton
    @RemoteDataSource
    fun provideQueuedRemoteDataSource(
        generateService: GenerateService,
    ): QueuedDataSource = QueuedRemoteDataSource(generateService)

    /**
     * Wraps the queued DAO of the injected AppDatabase, so reads and writes go to that database.
     */
    @Provides
    @Singleton
    @LocalDataSource
    fun provideQueuedLocalDataSource(
        database: AppDatabase
    ): QueuedDataSource = QueuedLocalDatastore(database.queuedDao())

    @Provides
    @Singleton
    @RemoteDataSource
    fun provideCheckpointRemoteDataSource(
        checkpointService: CheckpointService
    ): CheckpointDataSource = CheckpointRemoteDataSource(checkpointService)

    @Provides
    @Singleton
    @RemoteDataSource
    fun provideControlNetRemoteDataSource(
        controlNetService: ControlNetService
    ): ControlNetDataSource = ControlNetRemoteDatasource(controlNetService)

    @Provides
    @Singleton
    @RemoteDataSource
    fun provideInspirationRemoteDataSource(
        inspirationService: InspirationService
    ): InspirationDataSource = InspirationRemoteDataSource(inspirationService)

    /**
     * Local checkpoint store over the checkpoint DAO, paired with the remote checkpoint provider
     * above through the LocalDataSource qualifier.
     */
    @Provides
    @Singleton
    @LocalDataSource
    fun provideCheckpointLocalDataSource(
        database: AppDatabase
    ): CheckpointDataSource = CheckpointLocalDatastore(database.checkpointDao())

    @Provides
    @Singleton
    @LocalDataSource
    fun provideControlNetLocalDataSource(
        database: AppDatabase
    ): ControlNetDataSource = ControlNetLocalDatastore(database.controlNetDao())

    /**
     * Same pattern as the other local bindings, using the inspiration DAO.
     */
    @Provides
    @Singleton
    @LocalDataSource
    fun provideInspirationLocalDataSource(
        database: AppDatabase
    ): InspirationDataSource = InspirationLocalDatastore(database.inspirationDao())
}
