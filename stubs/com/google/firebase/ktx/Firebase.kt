// Stand-in for com.google.firebase.ktx.Firebase (the older firebase-common-ktx entry point, not
// served here): the receiver object of the Firebase.* KTX extension properties.
package com.google.firebase.ktx

object Firebase
