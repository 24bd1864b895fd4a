/*
 * Maps each service interface to its implementation class, so injecting the interface yields that
 * class. Dagger builds the implementations through their own injectable constructors. These
 * bindings carry no scope, so instance sharing depends on the implementation classes.
 */
package com.ixvevia.deform.di

import com.ixvevia.deform.service.CheckpointService
import com.ixvevia.deform.service.ControlNetService
import com.ixvevia.deform.service.GenerateService
import com.ixvevia.deform.service.InspirationService
import com.ixvevia.deform.service.impl.CheckpointServiceImpl
import com.ixvevia.deform.service.impl.ControlNetServiceImpl
import com.ixvevia.deform.service.impl.GenerateServiceImpl
import com.ixvevia.deform.service.impl.InspirationServiceImpl
import dagger.Binds
import dagger.Module

@Module
abstract class ServiceModule {

    /**
     * Abstract and never called. Dagger reads only the parameter and return types, not the method
     * name.
     */
    @Binds
    abstract fun provideGenerateService(impl: GenerateServiceImpl): GenerateService

    @Binds
    abstract fun provideCheckpointService(impl: CheckpointServiceImpl): CheckpointService

    @Binds
    abstract fun provideControlNetService(impl: ControlNetServiceImpl): ControlNetService

    @Binds
    abstract fun provideInspirationService(impl: InspirationServiceImpl): InspirationService

}
