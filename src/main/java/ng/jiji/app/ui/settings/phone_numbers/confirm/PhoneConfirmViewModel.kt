/*
 * Drives the screen that confirms a phone number either by an SMS code or by an incoming call. On
 * show it loads the user's phones, keeps the entry matching the phone passed in the arguments, and
 * derives a status that picks which confirmation step the view shows. State reaches the view
 * through a StateFlow exposed as LiveData, while one-off outcomes go out as events. Sending an
 * SMS, verifying a code and requesting a call each return early while any loading is active. After
 * a call request, a coroutine polls the call status, rescheduling itself, and endCheckStatusTime
 * lets polling resume when the screen is shown again.
 */
package ng.jiji.app.ui.settings.phone_numbers.confirm

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.analytics.events.IEventsManager
import ng.jiji.analytics.events.Event as AnalyticsEvent
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.SettingsPhonesResponse
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.settings.phone_numbers.add.confirm.sms.PhoneAddConfirmSmsViewModel

@HiltViewModel
class PhoneConfirmViewModel @Inject constructor(
	private val jijiApi: JijiApi,
	private val profileManager: ProfileManager,
	private val eventsManager: IEventsManager
) : BaseViewModel() {

	/**
	 * Values for UiState.status; the onVerifyCodeClick branch for exhausted code attempts also
	 * stores two of them into userPhone.confirmType.
	 */
	companion object {
		const val STATUS_ENTER_SMS_CODE = "ENTER_SMS_CODE"
		const val STATUS_CONFIRM_BY_SMS = "CONFIRM_BY_SMS"
		const val STATUS_CONFIRM_BY_CALL = "CONFIRM_BY_CALL"
		const val STATUS_CALLING = "CALLING"
		const val STATUS_CALL_FAILED_RETRY = "CALL_FAILED_RETRY"
		const val STATUS_LIMIT_REACHED = "LIMIT_REACHED"
	}

	/**
	 * Carries an absolute deadline in epoch milliseconds, not a duration.
	 */
	data class StartCallTimer(val endCheckStatusTime: Long) : Event
	data class Success(val phone: String) : Event

	data class UiState(
		var status: String = "",
		var phone: String = "",
		var verifyCodeMessage: String = "",
		var canResendSms: Boolean = false,
		var resendNextTime: Long = 0L,
		var smsCodeInputEnabled: Boolean = true
	)

	private val _uiState = MutableStateFlow(UiState())
	val uiState: LiveData<UiState> = _uiState.asLiveData()

	private var phone = ""
	/**
	 * Stays null until loadPhones finds a server entry whose phone equals phone exactly.
	 */
	private var userPhone: SettingsPhonesResponse.UserPhone? = null
	/**
	 * Holds the latest polling coroutine so checkCallStatusToConfirmPhone can cancel it before
	 * starting a new one.
	 */
	private var checkStatusJob: Job? = null
	/**
	 * Epoch-millisecond time from which an SMS may be resent; 0 means there is no pending wait.
	 */
	private var enterCodeEndTime: Long = 0
	/**
	 * Non-zero only while a requested call is being tracked; onShow uses it to resume polling.
	 */
	private var endCheckStatusTime: Long = 0

	override fun onCreateViewModel(arguments: HashMap<String, String>?) {
		super.onCreateViewModel(arguments)
		// A missing argument becomes an empty string, which closes the screen, though the rest of
		// this method still runs.
		phone = arguments?.get("ARG_PHONE") ?: ""
		if (phone.isEmpty())
			close()
		endCheckStatusTime = 0
		_uiState.value = UiState(phone = phone)
	}

	override fun onShow() {
		if (profileManager.profile == null) {
			close()
		}

		loadPhones()

		checkCallStatusToConfirmPhone()
	}

	private fun loadPhones() {
		if (loading != Loading.NONE) return

		// The first load blocks the screen because there is nothing to show yet; later refreshes
		// keep the current content visible.
		showLoading(if (userPhone == null) Loading.BLOCKING else Loading.NON_BLOCKING, BaseViewModel.Error.NONE)

		launch {
			val response = jijiApi.settingsPhones()
			showLoading(Loading.NONE)
			// Failed responses are left to handleErrors, and nothing else happens here.
			when (val data = handleErrors(response)) {
				is NetworkResult.Success -> {
					val result = data.result
					if (result.isSuccess) {
						userPhone = result.userPhones.firstOrNull { it.phone == phone }
						showData()
					} else {
						close()
					}
				}
				else -> {}
			}
		}
	}

	private fun showData() {
		if (userPhone == null) {
			close()
		}

		userPhone?.let { userPhone ->
			val status = when {
				userPhone.confirmType == "sms" -> {
					if (userPhone.codeAttempts ?: 0 == 0)
						STATUS_CONFIRM_BY_SMS
					else
						STATUS_ENTER_SMS_CODE
				}
				userPhone.confirmType == "call" -> STATUS_CONFIRM_BY_CALL
				else -> STATUS_LIMIT_REACHED
			}

			userPhone.canResend?.let {
				// canResend is in seconds: 60 gives now plus 60000 ms. When it is null, the
				// earlier deadline is kept.
				enterCodeEndTime = System.currentTimeMillis() + it * 1000
			}

			_uiState.update {
				it.copy(
					status = status,
					canResendSms = userPhone.canResend != null,
					resendNextTime = enterCodeEndTime,
					smsCodeInputEnabled = userPhone.codeAttempts ?: 0 > 0
				)
			}
		}
	}

	fun onSendSmsClick() {
		eventsManager.log(AnalyticsEvent.ConfirmPhoneNumberBySmsClick)
		sendConfirmCode()
	}

	fun onRetrySendSmsClick() {
		eventsManager.log(AnalyticsEvent.SendAgainPhoneNumberConfirmationCodeClick)
		sendConfirmCode()
	}

	private fun sendConfirmCode() {
		if (loading != Loading.NONE) return

		launch {
			showLoading(Loading.BLOCKING)
			// The local SMS count drops before the request and whatever its result; a null count
			// stays null. onVerifyCodeClick later reads this count to decide whether a resend is
			// still possible.
			userPhone?.let {
				it.smsAttempts = it.smsAttempts?.minus(1)
			}
			val response = jijiApi.sendConfirmCode(phone)
			showLoading(Loading.NONE)
			// Connection failures show a generic message; other failures are handled inside
			// handleErrors.
			when (val data = handleErrors(response, connectionError = { showMessage(R.string.connection_error) })) {
				is NetworkResult.Success -> {
					val result = data.result
					val message = result.message ?: ""
					if (result.isSuccess) {
						result.canResend?.let {
							enterCodeEndTime = System.currentTimeMillis() + it * 1000
						}
						_uiState.update {
							it.copy(
								status = STATUS_ENTER_SMS_CODE,
								verifyCodeMessage = message,
								canResendSms = result.canResend != null,
								resendNextTime = enterCodeEndTime,
								smsCodeInputEnabled = true
							)
						}
					} else {
						// With no server message, a generic bad-request text is shown instead.
						if (message.isEmpty())
							showMessage(R.string.bad_request)
						else
							showMessage(message)
					}
				}
				else -> {}
			}
		}
	}

	fun onVerifyCodeClick(code: String) {
		if (loading != Loading.NONE) return

		if (code.isEmpty()) {
			// An empty code never reaches the API; the view is told a code is required.
			event(PhoneAddConfirmSmsViewModel.RequiredCode)
		} else {
			launch {
				showLoading(Loading.BLOCKING)
				eventsManager.log(AnalyticsEvent.VerifyPhoneNumberConfirmationCodeClick)
				val response = jijiApi.confirmPhone(phone, mapOf("code" to code))
				showLoading(Loading.NONE)
				when (val data = handleErrors(response, connectionError = { showMessage(R.string.connection_error) })) {
					is NetworkResult.Success -> {
						val result = data.result
						val message = result.message ?: ""
						if (result.isSuccess) {
							eventsManager.log(AnalyticsEvent.ConfirmPhoneNumberBySmsSuccess)
							event(ShowToastMessage(message))
							event(Success(phone))
							close()
						} else {
							if (message.isNotEmpty()) {
								showMessage(message)
							}
							val restOfAttempts = result.restOfAttempts
							// The server's remaining count replaces the local one, so showData
							// later decides between entering a code and sending a new SMS.
							userPhone?.codeAttempts = restOfAttempts

							if (restOfAttempts > 0) {
								event(PhoneAddConfirmSmsViewModel.ShowCodeError(restOfAttempts))
							} else {
								// With no code attempts left, resending is allowed immediately if
								// SMS attempts remain and code input is disabled; otherwise the
								// confirm type is switched locally and the phones are reloaded
								// from the server.
								enterCodeEndTime = 0
								eventsManager.log(AnalyticsEvent.SmsConfirmationPhoneNumberNoAttemptsLeft)
								if ((userPhone?.smsAttempts ?: 0) > 0) {
									_uiState.update {
										it.copy(
											canResendSms = true,
											resendNextTime = 0,
											smsCodeInputEnabled = false
										)
									}
								} else {
									userPhone?.confirmType =
										if ((userPhone?.callAttempts ?: 0) > 0) {
											STATUS_CONFIRM_BY_CALL
										} else {
											STATUS_LIMIT_REACHED
										}
									showData()
									loadPhones()
								}
							}
						}
					}
					else -> {}
				}
			}
		}
	}

	fun onCallMeClick() {
		if (loading != Loading.NONE) return

		launch {
			showLoading(Loading.BLOCKING)
			eventsManager.log(AnalyticsEvent.ConfirmPhoneNumberByCallClick)
			val response = jijiApi.confirmCall(phone)
			showLoading(Loading.NONE)
			when (val data = handleErrors(response, connectionError = { showMessage(R.string.connection_error) })) {
				is NetworkResult.Success -> {
					val result = data.result
					if (result.isSuccess) {
						// call status is tracked for three minutes
						endCheckStatusTime = System.currentTimeMillis() + 180 * 1000
						// The view gets the deadline before the status changes to calling.
						event(StartCallTimer(endCheckStatusTime))
						_uiState.update { it.copy(status = STATUS_CALLING) }

						// The first status check waits 10 seconds; each later check waits 5
						// seconds.
						getPhoneCallStatus(10000)
					} else {
						eventsManager.log(AnalyticsEvent.CallConfirmationPhoneNumberNoAttemptsLeft)
						val message = result.message
						if (!message.isNullOrEmpty()) {
							showMessage(message)
						} else {
							showMessage(R.string.bad_request)
						}
					}
				}
				else -> {}
			}
		}
	}

	private fun checkCallStatusToConfirmPhone() {
		// Cancelling the old job first keeps two polling loops from running at once, and polling
		// restarts without delay.
		if (endCheckStatusTime > 0) {
			event(StartCallTimer(endCheckStatusTime))
			checkStatusJob?.cancel()
			getPhoneCallStatus(0)
		}
	}

	private fun getPhoneCallStatus(delay: Long) {
		// Each reschedule launches from inside the current job and overwrites this reference with
		// the newer one.
		checkStatusJob = launch {
			delay(delay)
			showLoading(Loading.NON_BLOCKING)
			val response = jijiApi.phoneCheckCallStatus(phone)
			showLoading(Loading.NONE)
			when (val data = handleErrors(response, connectionError = { showMessage(R.string.connection_error) })) {
				is NetworkResult.Success -> {
					val result = data.result
					if (result.isSuccess) {
						when (result.action) {
							"finished" -> {
								eventsManager.log(AnalyticsEvent.ConfirmPhoneNumberByCallSuccess)
								val message = result.message ?: ""
								event(ShowToastMessage(message))
								event(Success(phone))
								close()
							}
							// keep polling while the call is still going on
							"in_progress" -> getPhoneCallStatus(5000)
							else -> {
								// Clearing the deadline keeps onShow from restarting polling after
								// the call has ended.
								endCheckStatusTime = 0
								if (result.limitReached) {
									eventsManager.log(AnalyticsEvent.CallConfirmationPhoneNumberNoAttemptsLeft)
									_uiState.update { it.copy(status = STATUS_LIMIT_REACHED) }
								} else {
									eventsManager.log(AnalyticsEvent.ConfirmPhoneNumberByCallFailed)
									_uiState.update {
										// A failed call offers a retry only while the locally
										// known call attempts are above zero.
										it.copy(status = if ((userPhone?.callAttempts ?: 0) > 0)
											STATUS_CALL_FAILED_RETRY
										else
											STATUS_LIMIT_REACHED
										)
									}
								}

								val message = result.message ?: ""
								if (message.isNotEmpty()) {
									showMessage(message)
								}
							}
						}
					}

				}
				else -> {}
			}
		}
	}
}
