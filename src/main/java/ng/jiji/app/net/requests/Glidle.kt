/*
 * Supplies Glide with an empty set of extra request headers.
 */
package ng.jiji.app.net.requests

import com.bumptech.glide.load.model.LazyHeaders

fun getGlideHeaders(): LazyHeaders {
    return LazyHeaders.Builder()
        .build()
}
