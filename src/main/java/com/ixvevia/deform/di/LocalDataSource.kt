/*
 * Runtime-retained Hilt qualifier that selects the Room-backed data-source bindings.
 */
package com.ixvevia.deform.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LocalDataSource
