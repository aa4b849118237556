/*
 * Single-method callback; passes a screen's result of any payload type.
 */
package com.melvadex.compose

import com.melvadex.results.LanreNixResult

/**
 * Receives the outcome of a LanreNix screen.
 */
fun interface ResultCallback {
    fun onResult(result: LanreNixResult<*>)
}
