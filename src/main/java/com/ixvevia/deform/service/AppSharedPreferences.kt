/*
 * Wraps an injected SharedPreferences to store one purchase flag under PURCHASE_KEY, read back by
 * isSubscriptionActive.
 */
package com.ixvevia.deform.service

import android.content.SharedPreferences

import javax.inject.Inject

class AppSharedPreferences @Inject constructor(private val sharedPreferences: SharedPreferences){

    fun savePurchase(isPaid: Boolean) {
        // apply writes asynchronously, so the value is not yet on disk when this returns.
        sharedPreferences.edit().putBoolean(PURCHASE_KEY, isPaid).apply()
    }

    fun isSubscriptionActive(): Boolean {
        // Returns false until savePurchase has stored a value.
        return sharedPreferences.getBoolean(PURCHASE_KEY, false)
    }

    companion object {
        const val SHARED_PREFS = "APP_SHARED_PREFS"

        const val PURCHASE_KEY = "purchase"

        const val ACCESS_TOKEN_KEY = "access_token"
    }
}
