// Stand-in for com.google.firebase.Firebase (firebase-common KTX entry point, not served here): the
// receiver object of the Firebase.* extension properties.
package com.google.firebase

object Firebase

/** Firebase.app: the default FirebaseApp. */
val Firebase.app: FirebaseApp
    get() = FirebaseApp.getInstance()
