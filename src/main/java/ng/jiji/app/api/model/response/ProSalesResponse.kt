/*
 * Describes the JSON reply of a pro sales campaign screen, read through Gson's SerializedName keys
 * into nested Kotlin classes. A reply carries either a Result or a Failure, plus a type string.
 * Result holds the campaign status, an optional summary of periods and stats, a list of blocks and
 * a start button. Each Block and Alert turns its raw type string into an Android drawable or color
 * resource through the companion constants declared beside it.
 */
package ng.jiji.app.api.model.response

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName

import ng.jiji.app.R

/**
 * Both result and failure are nullable. The type string is meant to be compared with the
 * TYPE_NEED_PREMIUM_SERVICE and TYPE_ACTIONS_REQUIRED constants at the end of this class.
 */
class ProSalesResponse(
	@SerializedName("result") val result: Result?,
	@SerializedName("failure") val failure: Failure?,
	@SerializedName("type") val type: String?,
) : BaseResponse() {
	data class Result(
		@SerializedName("campaign_status") val campaignStatus: CampaignStatus,
		@SerializedName("summary") val summary: Summary?,
		@SerializedName("blocks") val blocks: List<Block>?,
		@SerializedName("start_button") val startButton: Button?
	) {
		data class CampaignStatus(
			@SerializedName("label") val label: String,
			@SerializedName("value") val value: String
		) {
			companion object {
				const val STATE_ACTIVE = "active"
				const val STATE_INACTIVE = "inactive"
			}
		}

		/**
		 * The periods reference the top-level Period class, not a class nested here.
		 */
		data class Summary(
			@SerializedName("periods") val periods: List<Period>,
			@SerializedName("stats") val stats: List<Stat>
		) {
			data class Stat(
				@SerializedName("label") val label: String,
				@SerializedName("long") val long: Long,
				@SerializedName("text") val text: String
			)
		}

		data class Block(
			@SerializedName("type") val type: String,
			@SerializedName("label") val label: String,
			@SerializedName("value_display") val valueDisplay: String,
			@SerializedName("second_value_display") val secondValueDisplay: String?,
			@SerializedName("action") var action: Action?,
			@SerializedName("alert") var alert: Alert?,
		) {
			data class Action(
				@SerializedName("type") val type: String,
				@SerializedName("title") val title: String,
				@SerializedName("content") val content: Content?,
			) {
				data class Content(
					@SerializedName("title") val title: String,
					@SerializedName("body") val body: String,
					@SerializedName("select_all_button") val selectAllButton: Button,
					@SerializedName("select_specific_button") val selectSpecificButton: Button,
				) {
					/**
					 * This Button is a separate type from Result.Button even though both carry
					 * only a label.
					 */
					data class Button(
						@SerializedName("label") val label: String
					)
				}

				companion object {
					const val TYPE_WARNING = "warning"
					const val TYPE_DISCLOSURE = "disclosure"
					const val TYPE_ERROR = "error"
				}
			}

			data class Alert(
				@SerializedName("type") val type: String,
				@SerializedName(value = "title", alternate = ["text"]) val title: String,
			) {
				/**
				 * This has no backing field, so the switch runs on every read. Both "tip" and
				 * "success" resolve to primary10, and any unlisted type, such as "disclosure",
				 * falls back to neutral10.
				 */
				val alertColor: Int
					@ColorRes get() = when (type) {
						TYPE_WARNING -> R.color.secondary10
						TYPE_INFO -> R.color.tertiary10
						TYPE_SUCCESS -> R.color.primary10
						TYPE_TIP -> R.color.primary10
						TYPE_ERROR -> R.color.error10
						else -> R.color.neutral10
					}

				companion object {
					const val TYPE_WARNING = "warning"
					const val TYPE_INFO = "info"
					const val TYPE_SUCCESS = "success"
					const val TYPE_TIP = "tip"
					const val TYPE_ERROR = "error"
				}
			}

			companion object {
				const val TYPE_PERFORMANCE = "performance"
				const val TYPE_TIPS = "tips"
				const val TYPE_PRO_SALES_FAQ = "pro_sales_faq"
				const val TYPE_MY_CLIENTS = "my_clients"
				const val TYPE_ADS = "ads"
				const val TYPE_BALANCE = "balance"
				const val TYPE_DAILY_BUDGET = "daily_budget"
				const val TYPE_BID = "bid"
			}

			/**
			 * Unmatched types return 0, which is never a valid Android resource id, so 0 means no
			 * icon. TYPE_PERFORMANCE, for example, has no case and yields 0.
			 */
			@DrawableRes
			fun getIconResId(): Int = when (type) {
				TYPE_DAILY_BUDGET -> R.drawable.ic_daily_budget
				TYPE_MY_CLIENTS -> R.drawable.ic_profile_leads
				TYPE_BALANCE -> R.drawable.ic_wallet
				TYPE_PRO_SALES_FAQ -> R.drawable.ic_profile_faq
				TYPE_ADS -> R.drawable.ic_profile_ads
				TYPE_BID -> R.drawable.ic_bid
				TYPE_TIPS -> R.drawable.ic_book
				else -> 0
			}
		}

		data class Button(
			@SerializedName("label") val label: String,
		)

		companion object {
			const val PROMOTION_POWER_TURBO = "turbo"
			const val PROMOTION_POWER_MEDIUM = "medium"
			const val PROMOTION_POWER_LOW = "low"
		}
	}

	/**
	 * The selected flag marks which period the stats belong to.
	 */
	data class Period(
		@SerializedName("id") val id: String,
		@SerializedName("title") val title: String,
		@SerializedName("selected") val selected: Boolean
	)

	data class Failure(
		@SerializedName("html") val html: String?,
	)

	companion object {
		const val TYPE_NEED_PREMIUM_SERVICE = "need_premium_service"
		const val TYPE_ACTIONS_REQUIRED = "actions_required"
	}
}
