/*
 * Reads the source Uri from the intent data and the destination from EXTRA_OUTPUT. It decodes a
 * downsampled, upright bitmap and hands it, with the options, to CropImageView. The activity owns
 * the current bitmap: turning replaces it with a turned copy, and save cuts the view's crop rect
 * out of it, scales it down if asked, and writes it. Every way out sets a result, which is
 * cancelled unless the file was written.
 */
package ng.jiji.app.windows.crop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.exifinterface.media.ExifInterface
import ng.jiji.app.R
import ng.jiji.app.databinding.ActivityImageCropBinding

/**
 * The crop screen that [Crop] starts: shows the source image with a crop frame, turns it by quarter
 * turns, and on "done" writes the framed part as JPEG to the destination Uri.
 */
class CropImageActivity : AppCompatActivity() {

    companion object {
        private const val MAX_DECODE_SIZE = 2048
    }

    private lateinit var binding: ActivityImageCropBinding
    private var bitmap: Bitmap? = null

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageCropBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val source = intent.data
        // The typed getParcelableExtra exists only from API 33. Older versions use the untyped
        // one, whose deprecation warning the annotation silences.
        val destination: Uri? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(Crop.EXTRA_OUTPUT, Uri::class.java)
        } else {
            intent.getParcelableExtra(Crop.EXTRA_OUTPUT)
        }
        bitmap = source?.let { decode(it) }
        // Without a decodable image or a place to write, the screen closes at once with a
        // cancelled result.
        if (bitmap == null || destination == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }

        binding.title.setText(R.string.photo)
        binding.tvCancelCrop.setText(R.string.cancel)
        binding.tvCrop.setText(R.string.done)
        binding.cropImage.setMinSize(intent.getIntExtra(Crop.EXTRA_MIN_SIZE, 0))
        binding.cropImage.setImageBitmap(bitmap)
        // setAspect resets the frame again, this time with the ratio. A 0 for either side leaves
        // the ratio free.
        binding.cropImage.setAspect(
            intent.getIntExtra(Crop.EXTRA_ASPECT_X, 0),
            intent.getIntExtra(Crop.EXTRA_ASPECT_Y, 0)
        )

        binding.back.setOnClickListener { cancel() }
        binding.tvCancelCrop.setOnClickListener { cancel() }
        binding.ivRotateLeft.setOnClickListener { rotate(-90f) }
        binding.ivRotateRight.setOnClickListener { rotate(90f) }
        binding.tvCrop.setOnClickListener { save(destination) }
    }

    private fun cancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun rotate(degrees: Float) {
        val source = bitmap ?: return
        // A quarter turn makes a new bitmap with width and height swapped. Passing it to the view
        // resets the frame to the centred default, so any earlier frame is lost.
        val rotated = Bitmap.createBitmap(
            source, 0, 0, source.width, source.height, Matrix().apply { postRotate(degrees) }, true
        )
        bitmap = rotated
        binding.cropImage.setImageBitmap(rotated)
    }

    private fun save(destination: Uri) {
        val source = bitmap ?: return
        val rect = binding.cropImage.getCropRect()
        // An empty crop rect leaves the screen open without setting a result.
        if (rect.isEmpty) return
        // The rect from getCropRect is already cut to the bitmap's bounds, so createBitmap always
        // gets a region inside the source.
        var cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height())
        val maxX = intent.getIntExtra(Crop.EXTRA_MAX_X, 0)
        val maxY = intent.getIntExtra(Crop.EXTRA_MAX_Y, 0)
        // Scaling happens only when both limits are set and a side is over its limit. The smaller
        // factor keeps the ratio: 1600 x 800 into 1024 x 1024 gives 0.64 and 1024 x 512. Each side
        // is kept at least 1 px.
        if (maxX > 0 && maxY > 0 && (cropped.width > maxX || cropped.height > maxY)) {
            val scale = minOf(maxX.toFloat() / cropped.width, maxY.toFloat() / cropped.height)
            cropped = Bitmap.createScaledBitmap(
                cropped, maxOf(1, (cropped.width * scale).toInt()), maxOf(1, (cropped.height * scale).toInt()), true
            )
        }
        // written is false when no stream could be opened, when compress reports failure, or when
        // anything throws. Each of those cases ends in a cancelled result.
        val written = try {
            contentResolver.openOutputStream(destination)?.use {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, it)
            } ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (written) {
            setResult(Activity.RESULT_OK, Intent().putExtra(Crop.EXTRA_OUTPUT, destination))
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    /**
     * Decodes the image no larger than MAX_DECODE_SIZE on its longer side, turned upright by its
     * EXIF orientation.
     */
    private fun decode(uri: Uri): Bitmap? = try {
        // The first pass reads only the size into bounds. A decoded stream is used up, so the Uri
        // is opened afresh for each of the three reads.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        // The sample factor doubles until the longer side divided by it is at most
        // MAX_DECODE_SIZE. For example, 5000 x 3000 gives 4, which decodes to about 1250 x 750.
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_DECODE_SIZE) sample *= 2
        val decoded = contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        }
        // The orientation comes from EXIF in a third pass. A file without it gives 0, and the
        // decoded bitmap is returned as is.
        val degrees = contentResolver.openInputStream(uri)?.use {
            ExifInterface(it).rotationDegrees
        } ?: 0
        if (decoded != null && degrees != 0) {
            Bitmap.createBitmap(
                decoded, 0, 0, decoded.width, decoded.height, Matrix().apply { postRotate(degrees.toFloat()) }, true
            )
        } else {
            decoded
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
