/*
 * Declares only a file-private name constant, unreachable from other files.
 */
package com.ixvevia.deform.di

private const val USER_PREFERENCES = "user_preferences"
