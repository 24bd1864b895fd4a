// Stand-in for Cloud Storage for Firebase ktx (package not served): the Firebase.storage accessor.
package com.google.firebase.storage.ktx

import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.ktx.Firebase

val Firebase.storage: FirebaseStorage get() = FirebaseStorage.getInstance()
