/*
 * Loads images from URLs into ImageView instances with Glide, and also preloads or synchronously
 * fetches files and bitmaps by URL. The public loadImage overloads all end in the parameterized
 * version. That version hands a RetriableImageView to loadWithRetry and builds its own request for
 * any other view. Both paths share getRequestBuilder, which adds cross-fading, request headers for
 * http URLs on a jiji.dev domain, and a software-layer listener for SVGs on old API levels. The
 * requested URL is stored under the img_url_tag tag so that isLoadedImage can compare against it
 * later.
 */
package ng.jiji.app.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.net.requests.getGlideHeaders
import ng.jiji.app.utils.imageloader.FastBlurTransformation
import ng.jiji.app.utils.imageloader.SvgSoftwareLayerSetter
import ng.jiji.imageloader.ImageLoadConfig
import ng.jiji.imageloader.RetriableImageView
import java.io.File
import java.util.concurrent.ExecutionException

/**
 * This unpacks the config into the main overload with blurRadius fixed at null, so images loaded
 * through a config are never blurred.
 */
fun ImageView.loadImage(
    url: String?,
    config: ImageLoadConfig = ImageLoadConfig()
) {
    loadImage(
        url,
        config.imageScaleType,
        config.placeholder,
        config.placeholderScaleType,
        config.crossFade,
        null,
        config.showPlaceholderWhileLoading,
        config.onResult
    )
}

fun ImageView.loadImage(
    url: String?,
    imageScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    placeholder: Int = R.drawable.default_no,
    placeholderScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_INSIDE,
    crossFade: Boolean = true,
    blurRadius: Int? = null,
    showPlaceHolderWhileLoading: Boolean = false,
    onResult: ((Boolean) -> Unit)? = null
) {
    // Set first so a successful load uses imageScaleType. The failure and blank-URL paths later
    // replace it with placeholderScaleType.
    scaleType = imageScaleType

    // Retriable views take their own path, and showPlaceHolderWhileLoading is not passed along to
    // it.
    if (this is RetriableImageView) {
        loadWithRetry(
            url,
            placeholder,
            placeholderScaleType,
            crossFade,
            blurRadius,
            onResult
        )
        return
    }

    // The tag is written before the request starts, so isLoadedImage matches this URL even while
    // the load is pending or after it fails.
    setTag(R.id.img_url_tag, url)

    // A null, empty or whitespace-only URL skips Glide and shows the placeholder at once, and
    // onResult is not called in that case.
    if (!url.isNullOrBlank()) {
        var builder = getRequestBuilder(url, crossFade)
            .apply(RequestOptions.errorOf(placeholder).dontAnimate())

        // A radius of zero or below is treated the same as no blur.
        if (blurRadius != null && blurRadius > 0) {
            builder = builder.apply(
                RequestOptions.bitmapTransform(
                    FastBlurTransformation(blurRadius)
                )
            )
        }

        // The placeholder is always the error image through errorOf. It appears during loading
        // only when this flag is set.
        if (showPlaceHolderWhileLoading) {
            builder = builder.placeholder(placeholder)
        }

        builder
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    e?.printStackTrace()
                    scaleType = placeholderScaleType
                    adjustViewBounds = false
                    onResult?.invoke(false)
                    // Returning false lets Glide go on to show the error placeholder in the view.
                    // The scale type and bounds changes above prepare the view to display it.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    onResult?.invoke(true)
                    // Returning false lets Glide set the loaded drawable into the view as usual.
                    return false
                }
            }).into(this)
    } else {
        scaleType = placeholderScaleType
        setImageResource(placeholder)
    }
}

/**
 * Kotlin prefers this overload for a single-argument call because it needs no default arguments,
 * so the call resolves to the config-based version.
 */
fun ImageView.loadImage(url: String?) {
    loadImage(url, ImageLoadConfig())
}

/**
 * This always cross-fades. When errorUrl is non-empty, a second Glide request for it is set up as
 * the fallback. There is no placeholder and no result callback.
 */
fun ImageView.loadImageWithoutError(
    url: String?,
    errorUrl: String? = null
) {
    val requestBuilder = getRequestBuilder(url, true)

    if (errorUrl.isNullOrEmpty().not()) {
        requestBuilder.error(Glide.with(this).load(errorUrl))
    }

    requestBuilder.into(this)
}

fun Context.preloadFile(
    url: String?,
    onResult: ((Boolean, File?) -> Unit)? = null
) {
    // The download goes into Glide's cache with no target view. The callback receives the success
    // flag and the cached file, or null on failure.
    Glide.with(this)
        .asFile()
        .addListener(object : RequestListener<File> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<File>,
                isFirstResource: Boolean
            ): Boolean {
                e?.printStackTrace()
                onResult?.invoke(false, null)
                return false
            }

            override fun onResourceReady(
                resource: File,
                model: Any,
                target: Target<File>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onResult?.invoke(true, resource)
                return false
            }
        })
        .load(url)
        .preload()
}

fun Context.preloadBitmap(
    url: String?,
    onResult: ((Boolean, Bitmap?) -> Unit)? = null
) {
    // Same flow as preloadFile, but the result is decoded to a Bitmap.
    Glide.with(this)
        .asBitmap()
        .addListener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                e?.printStackTrace()
                onResult?.invoke(false, null)
                return false
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onResult?.invoke(true, resource)
                return false
            }
        })
        .load(url)
        .preload()
}

@Throws(InterruptedException::class, ExecutionException::class)
fun Context.loadBitmapSync(url: String?): Bitmap? {
    // This blocks until Glide finishes, and a failed load surfaces as an ExecutionException from
    // get() rather than a null return. Glide rejects this blocking get() on the main thread.
    return Glide.with(this)
        .asBitmap()
        .load(url)
        .submit()
        .get()
}

private fun ImageView.getRequestBuilder(
    url: String?,
    crossFade: Boolean
): RequestBuilder<Drawable> {
    var chain = Glide.with(this).asDrawable()

    chain = if (crossFade) {
        chain.transition(DrawableTransitionOptions().crossFade())
    } else {
        chain
    }

    // The domain is read from the app on every call, so a domain change affects the next request.
    val domain = JijiApp.app().domains.domain
    chain = when {
        // Only absolute http or https URLs on a domain ending in jiji.dev get the extra headers
        // through GlideUrl. Relative paths and other domains load the plain string.
        url?.startsWith("http") == true && domain.endsWith("jiji.dev") -> {
            chain.load(
                GlideUrl(
                    url,
                    getGlideHeaders()
                )
            )
        }
        else -> {
            chain.load(url)
        }
    }

    // The check is on the suffix, so a URL like "a.svg?x=1" does not get the listener.
    if (url?.endsWith(".svg") == true && Build.VERSION.SDK_INT < 23) {
        // SVGs below API 23 are drawn with a software layer
        chain = chain.addListener(SvgSoftwareLayerSetter())
    }

    return chain
}

/**
 * Each attempt repeats the full setup: blur-hash background, loading indicator, tag and request. A
 * failure hands showError a lambda that reruns this call with the same arguments.
 */
private fun RetriableImageView.loadWithRetry(
    url: String?,
    placeholder: Int = R.drawable.default_no,
    placeholderScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_INSIDE,
    crossFade: Boolean = true,
    blurRadius: Int? = null,
    onResult: ((Boolean) -> Unit)? = null
) {
    setBackgroundResource(R.drawable.dummy_blur_hash)
    showLoading(true)
    // The tag is refreshed on every retry with the same URL.
    setTag(R.id.img_url_tag, url)

    var builder = getRequestBuilder(url, crossFade)
        .apply(RequestOptions.errorOf(placeholder).dontAnimate())

    if (blurRadius != null && blurRadius > 0) {
        builder = builder.apply(
            RequestOptions.bitmapTransform(
                FastBlurTransformation(blurRadius)
            )
        )
    }

    builder
        .addListener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // The loading indicator is hidden only on success. On failure, showError takes
                // over the view.
                showLoading(false)
                onResult?.invoke(true)
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                e?.printStackTrace()
                showError {
                    // A retry happens only when RetriableImageView invokes this lambda, and
                    // nothing limits how many times that can happen.
                    loadWithRetry(
                        url,
                        placeholder,
                        placeholderScaleType,
                        crossFade,
                        blurRadius,
                        onResult
                    )
                }
                // onResult receives false on every failed attempt, including failed retries. A
                // later successful retry reports true.
                onResult?.invoke(false)
                return false
            }
        }
        ).into(this)
}

fun ImageView.isLoadedImage(
    url: String
): Boolean {
    // This is true once a request for url has started on this view, whether or not it succeeded.
    return getTag(R.id.img_url_tag) == url
}
