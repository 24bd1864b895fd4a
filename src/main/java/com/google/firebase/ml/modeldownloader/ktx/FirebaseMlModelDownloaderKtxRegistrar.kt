/*
 * Registers a library-version component, which reports the ktx artifact's name to Firebase
 * platform info with a fixed version string.
 */
package com.google.firebase.ml.modeldownloader.ktx

import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent

class FirebaseMlModelDownloaderKtxRegistrar : ComponentRegistrar {
  override fun getComponents(): List<Component<*>> =
    listOf(LibraryVersionComponent.create(LIBRARY_NAME_KTX, "unspecified"))

  private companion object {
    private const val LIBRARY_NAME_KTX = "firebase-ml-modeldownloader-ktx"
  }
}
