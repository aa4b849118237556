/*
 * Drives confirming a phone number change by an incoming call. The user types a new number, which
 * is validated to enable the call button, and the change request is posted. Status is then polled
 * until the change is confirmed, blocked or failed, or the time window runs out.
 * endCheckStatusTime and checkStatusJob link the request, the polling chain and the onShow/onHide
 * lifecycle.
 */
package ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.call

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.SettingsPhoneChangeRequest
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch

@HiltViewModel
class PhoneChangeConfirmCallViewModel @Inject constructor(
    private val jijiApi: JijiApi,
    private val configProvider: ConfigProvider
) : BaseViewModel() {
    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asLiveData()

    data class UiState(
        var phone: String = "",
        var status: String = "",
        var enableCall: Boolean = false
    )

    data class CloseWithResult(val phone: String) : Event
    data class StartTimer(val endCheckStatusTime: Long) : Event
    data class ShowError(val message: String) : Event

    companion object {
        const val CHECK_STATUS_MAX_TIME = 180000
        const val DELAY_CHECK_STATUS = 5000L

        const val STATUS_ENTER_NEW_PHONE = "STATUS_ENTER_NEW_PHONE"
        const val STATUS_CALLING = "STATUS_CALLING"
        const val STATUS_FAILED = "STATUS_FAILED"
        const val STATUS_BLOCKED = "STATUS_BLOCKED"
    }

    private var id: Int = -1
    private var phone: String = ""

    private var checkStatusJob: Job? = null

    private var endCheckStatusTime = 0L // момент окончания проверки статуса; 0 - проверка не запущена

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)
        // A missing or non-numeric id becomes -1, which together with an empty phone triggers
        // close().
        id = arguments?.get("ARG_PHONE_ID")?.toIntOrNull() ?: -1
        phone = arguments?.get("ARG_PHONE") ?: ""
        if (id == -1 || phone.isEmpty()) {
            close()
        }

        // No polling window exists until a change request returns "pending", so onShow does
        // nothing before that.
        endCheckStatusTime = 0
        _uiState.update { it.copy(phone = phone, status = STATUS_ENTER_NEW_PHONE) }
    }

    override fun onShow() {
        checkPhoneChangeStatus()
    }

    fun onNewPhoneChanged(newPhone: String) {
        // The call is enabled only for a number that differs from the current one and fully
        // matches the configured regex, so re-entering the current number disables it.
        val enableCall = newPhone != phone && newPhone.matches(configProvider.getPrefs().getPhoneRegex().toRegex())
        _uiState.update { it.copy(enableCall = enableCall) }
    }

    fun onCallMeClick(newPhone: String) {
        requestPhoneChange(newPhone)
    }

    private fun requestPhoneChange(newPhone: String) {
        // Ignores taps while the call is disabled or any loading is shown, which prevents
        // duplicate change requests.
        if (!_uiState.value.enableCall || loading != Loading.NONE) {
            return
        }

        launch {
            showLoading(Loading.BLOCKING)
            val result = jijiApi.settingsPhoneChange(
                SettingsPhoneChangeRequest(
                    phoneId = id,
                    newPhone = newPhone
                )
            )
            showLoading(Loading.NONE)
            handleErrors(result)
                .onSuccess {
                    // Only "pending" means a call was started; any other status shows the server
                    // message, or the generic bad-request text when there is none.
                    if (it.callStatus == "pending") {
                        endCheckStatusTime = System.currentTimeMillis() + CHECK_STATUS_MAX_TIME
                        event(StartTimer(endCheckStatusTime))
                        _uiState.update { it.copy(status = STATUS_CALLING) }
                        // The first status check waits 180000 / 18 = 10000 ms; later checks use
                        // DELAY_CHECK_STATUS.
                        getPhoneChangeStatus(CHECK_STATUS_MAX_TIME / 18L)
                    } else {
                        if (!it.message.isNullOrEmpty()) {
                            event(ShowError(it.message!!))
                        } else {
                            showMessage(R.string.bad_request)
                        }
                    }
                }
        }
    }

    private fun checkPhoneChangeStatus() {
        if (endCheckStatusTime > 0) { // если запустили проверку статуса, но экран закрыли - то продолжаем проверки
            event(StartTimer(endCheckStatusTime))
            // Polls at once and resends StartTimer with the same end time, so the deadline stays
            // unchanged.
            getPhoneChangeStatus(0)
        }
    }

    private fun getPhoneChangeStatus(delay: Long) {
        // Each poll schedules the next one from inside its own coroutine, so the stored job is
        // always the latest poll and the one onHide cancels.
        checkStatusJob = launch {
            delay(delay)
            showLoading(Loading.NON_BLOCKING)
            val result = jijiApi.getPhoneChangeStatus()
            showLoading(Loading.NONE)

            handleErrors(result)
                .onSuccess {
                    val currentTime = System.currentTimeMillis()
                    if (it.status == "confirmed") { // вернули обратно измененный номер
                        event(CloseWithResult(it.phone ?: ""))
                    } else if (it.status == "pending" && currentTime < endCheckStatusTime) { // продолжаем пытаться получить статус
                        getPhoneChangeStatus(DELAY_CHECK_STATUS)
                    } else if (it.status == "blocked") {
                        // Resetting the end time to 0 keeps onShow from restarting polling after a
                        // final status.
                        endCheckStatusTime = 0
                        _uiState.update { it.copy(status = STATUS_BLOCKED) }
                    } else {
                        endCheckStatusTime = 0
                        _uiState.update { it.copy(status = STATUS_FAILED) }
                    }
                }
        }
    }

    /**
     * endCheckStatusTime is kept, so a later onShow resumes polling within the same window.
     */
    fun onHide() {
        checkStatusJob?.cancel()
    }
}
