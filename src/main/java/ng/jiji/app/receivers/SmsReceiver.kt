/*
 * Listens for the SMS Retriever broadcast and pulls a one-time code out of a successfully
 * retrieved message. It then re-broadcasts that code only within this app, under ACTION_SMS_CODE
 * and EXTRA_SMS_CODE.
 */
package ng.jiji.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import timber.log.Timber

class SmsReceiver : BroadcastReceiver() {

	override fun onReceive(context: Context, intent: Intent) {
		val action = intent.action
		if (action == SmsRetriever.SMS_RETRIEVED_ACTION) {
			val extras = intent.extras
			val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
			// Any status other than SUCCESS, including a missing status, is ignored.
			when (status?.statusCode) {
				CommonStatusCodes.SUCCESS -> {
					// Get SMS message contents
					val message = extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
					if (message != null) {
						Timber.e("onReceive SMS")
						// Extract the one-time code from the message and broadcast it
						val words = message.split("\\s+".toRegex())
						// Takes the first whitespace-separated word made only of digits.
						var code = words.firstOrNull { TextUtils.isDigitsOnly(it) }
						if (code == null) {
							// If no word is all digits, it falls back to the second-to-last word.
							// For example, "Code: A1B2 expires" gives A1B2. A message with a
							// single word gives null, so nothing is sent.
							code = words.getOrNull(words.size - 2)
						}

						if (code != null) {
							val codeIntent = Intent(ACTION_SMS_CODE)
							// Setting the package limits delivery to receivers inside this app.
							codeIntent.setPackage(context.packageName)
							codeIntent.putExtra(EXTRA_SMS_CODE, code)
							context.sendBroadcast(codeIntent)
						}
					}
				}
			}
		}
	}

	companion object {
		const val ACTION_SMS_CODE = "ACTION_SMS_CODE"
		const val EXTRA_SMS_CODE = "EXTRA_SMS_CODE"
	}
}
