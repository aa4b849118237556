// Stand-in for Firebase common KTX (not served by the registry): the receiver of the Firebase
// extension properties.
package com.google.firebase.ktx

object Firebase
