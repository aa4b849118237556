/*
 * Single-method callback given the request code and whether the permission was granted, so a
 * Kotlin lambda can implement it.
 */
package ng.jiji.utils.permissions

/**
 * Told once about the outcome of a request made through PermissionManager.
 */
fun interface IPermissionListener {
    fun onRequestPermissionResult(requestCode: Int, granted: Boolean)
}
