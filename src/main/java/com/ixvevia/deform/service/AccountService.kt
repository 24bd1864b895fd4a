/*
 * Declares the account contract: read-only properties for the current user's email, id and state,
 * plus suspending sign-in, registration, anonymous, linking, recovery, verification, token,
 * deletion and sign-out operations.
 */
package com.ixvevia.deform.service

interface AccountService {
    val email: String?
    val currentUserId: String?
    val hasUser: Boolean
    val isEmailVerified: Boolean
    suspend fun authenticate(email: String, password: String)
    suspend fun createAccount(email: String, password: String)
    suspend fun createAnonymousAccount()
    suspend fun linkAccount(email: String, password: String)
    suspend fun sendRecoveryEmail(email: String)
    suspend fun sendEmailVerificationLink()
    /**
     * forceRefresh defaults to false, so callers request a forced refresh only by passing true.
     */
    suspend fun getIdToken(forceRefresh: Boolean = false): String
    suspend fun refreshUser()
    suspend fun deleteAccount()
    suspend fun signOut()
}
