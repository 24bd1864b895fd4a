/*
 * Qualifier marking the remote binding where one data source type has several bindings.
 */
package com.ixvevia.deform.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class RemoteDataSource
