/*
 * Runs a four-step connection check for a settings screen: whether a network adapter is available,
 * a port 443 socket to a public host, a port 443 socket to the app's own domain, then an event
 * request through the API. runTests starts one coroutine that marks every step running, runs the
 * steps in order and stops at the first failure, marking the remaining steps failed. Each step
 * writes its own state field, and showItems rebuilds the whole list from the four fields after
 * every change, then emits SetResult and a new UiState. onCreateViewModel resets all fields to
 * idle, so the list shows only the title and start button.
 */
package ng.jiji.app.ui.settings.check_connection

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import ng.jiji.analytics.events.Event
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.MapRequest
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.ContextUtilsProvider
import ng.jiji.app.provider.DomainsProvider
import ng.jiji.app.ui.base.adapter.Action
import java.net.InetAddress
import java.net.Socket
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

@HiltViewModel
class CheckConnectionViewModel @Inject constructor(
    private val jijiApi: JijiApi,
    private val contextUtilsProvider: ContextUtilsProvider,
    private val domainsProvider: DomainsProvider,
    private val eventsManager: IEventsLogger,
) : BaseViewModel() {

    /**
     * The STATE values go straight into CheckConnectionItem.Test as plain ints. DELAY_TIME is
     * waited after each successful step before the list is refreshed.
     */
    companion object {
        private const val DELAY_TIME = 300L
        const val STATE_NONE = 0
        const val STATE_RUN = 1
        const val STATE_SUCCESS = 2
        const val STATE_FAIL = 3
    }

    /**
     * Only test1State decides whether the test rows appear and which button label is used. All
     * four decide whether the button is enabled and whether the overall result is true.
     */
    private var test1State = STATE_NONE
    private var test2State = STATE_NONE
    private var test3State = STATE_NONE
    private var test4State = STATE_NONE

    data class UiState(
        val items: List<CheckConnectionItem> = emptyList()
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * Sent on every showItems call, not only when a run ends. It is true only when all four states
     * are STATE_SUCCESS.
     */
    data class SetResult(val result: Boolean) : BaseViewModel.Event

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        test1State = STATE_NONE
        test2State = STATE_NONE
        test3State = STATE_NONE
        test4State = STATE_NONE

        showItems()
    }

    fun onAction(action: Action) {
        // Any other action is ignored. Clicks during a run are not blocked here; only the enabled
        // flag on the Start item reflects a running check.
        if (action is CheckConnectionItemsAdapter.OnStartClick) {
            runTests()
        }
    }

    private fun runTests() {
        launch {
            test1State = STATE_RUN
            test2State = STATE_RUN
            test3State = STATE_RUN
            test4State = STATE_RUN

            showItems()

            runTest1()
            showItems()
            // A failed step skips the rest. For example, with no adapter, rows two to four show
            // STATE_FAIL (3) without being attempted.
            if (test1State != STATE_SUCCESS) {
                test2State = STATE_FAIL
                test3State = STATE_FAIL
                test4State = STATE_FAIL
                showItems()
                return@launch
            }

            runTest2()
            showItems()
            if (test2State != STATE_SUCCESS) {
                test3State = STATE_FAIL
                test4State = STATE_FAIL
                showItems()
                return@launch
            }

            runTest3()
            showItems()
            if (test3State != STATE_SUCCESS) {
                test4State = STATE_FAIL
                showItems()
                return@launch
            }

            runTest4()
            showItems()
        }
    }

    private suspend fun runTest1() {
        // A failure shows a message at once; a success waits DELAY_TIME before returning.
        if (contextUtilsProvider.areNetworkAdapterAvailable()) {
            test1State = STATE_SUCCESS
            delay(DELAY_TIME)
        } else {
            test1State = STATE_FAIL
            showMessage(R.string.check_connection_fail_adapter)
        }
    }

    private suspend fun runTest2() {
        // The blocking DNS lookup and socket connect run on the IO dispatcher. Any exception, such
        // as a failed lookup or a refused connection, sets STATE_FAIL. The socket only proves that
        // a TCP connection can be opened and is closed at once.
        withContext(Dispatchers.IO) {
            try {
                val url = "www.google.com"
                val address = InetAddress.getByName(url) ?: throw Exception(url)

                val socket = Socket(address.hostAddress, 443)
                socket.close()

                test2State = STATE_SUCCESS
                delay(DELAY_TIME)
            } catch (e: Exception) {
                test2State = STATE_FAIL
                showMessage(R.string.check_connection_fail_internet)
            }
        }
    }

    private suspend fun runTest3() {
        withContext(Dispatchers.IO) {
            try {
                val url = domainsProvider.domain
                // InetAddress.getByName throws UnknownHostException when a name cannot be
                // resolved, so an unknown domain ends in the catch block.
                val address = InetAddress.getByName(url) ?: throw Exception(JijiApp.app().domains.domain)

                val socket = Socket(address.hostAddress, 443)
                socket.close()

                test3State = STATE_SUCCESS
                delay(DELAY_TIME)
            } catch (e: Exception) {
                test3State = STATE_FAIL
                showMessage(R.string.check_connection_fail_domain)
            }
        }
    }

    private suspend fun runTest4() {

        // param_2 records the four state ints, separated by spaces. This step runs only after the
        // first three succeed while test4State is still STATE_RUN, so the value sent is "2 2 2 1".
        val request = MapRequest(
            data = mapOf(
                "event" to "check_network",
                "param_1" to "test4",
                "param_2" to "$test1State $test2State $test3State $test4State",

                )
        )

        // Each NetworkResult branch sets test4State and shows its own message. Error and
        // NoConnection also log a non-fatal event.
        when (val result = jijiApi.tagEvent(request)) {
            is NetworkResult.Success -> {
                val response = result.result
                test4State = STATE_SUCCESS
                delay(DELAY_TIME)
                showMessage(R.string.check_connection_success)
            }
            is NetworkResult.Error -> {
                // The logged message is the result code followed by the error text, or "no
                // response" when the error is null.
                eventsManager.log(ng.jiji.analytics.events.Event.NonFatal(RuntimeException("${result.code} ${result.error ?: "no response"}")))
                test4State = STATE_FAIL
                showMessage(R.string.check_connection_fail_request)
            }
            is NetworkResult.NoConnection -> {
                eventsManager.log(ng.jiji.analytics.events.Event.NonFatal(result.exception))
                test4State = STATE_FAIL
                showMessage(R.string.connection_error)
            }
        }
    }

    /**
     * Builds the list as Title, then the four Test rows once a run has started, then Start. Before
     * the first run this gives two items: Title and an enabled "run a check" button. During a run
     * it gives six items with the button disabled.
     */
    private fun showItems() {
        val items = mutableListOf<CheckConnectionItem>()

        items.add(CheckConnectionItem.Title)

        if (test1State != STATE_NONE) {
            items.add(
                CheckConnectionItem.Test(
                    R.drawable.ic_check_connection_adapter,
                    R.string.check_connection_adapter,
                    test1State
                )
            )
            items.add(
                CheckConnectionItem.Test(
                    R.drawable.ic_check_connection_internet,
                    R.string.check_connection_internet,
                    test2State
                )
            )
            items.add(
                CheckConnectionItem.Test(
                    R.drawable.ic_check_connection_domain,
                    R.string.check_connection_domain,
                    test3State
                )
            )
            items.add(
                CheckConnectionItem.Test(
                    R.drawable.ic_check_connection_request,
                    R.string.check_connection_request,
                    test4State
                )
            )
        }

        val startButtonText =
            if (test1State == STATE_NONE) R.string.run_a_check else R.string.start_over

        val enabled = test1State != STATE_RUN
                && test2State != STATE_RUN
                && test3State != STATE_RUN
                && test4State != STATE_RUN

        items.add(CheckConnectionItem.Start(startButtonText, enabled))
        // A read-only copy of the list is stored in the state.
        val states = items.toList()

        val result = test1State == STATE_SUCCESS
                && test2State == STATE_SUCCESS
                && test3State == STATE_SUCCESS
                && test4State == STATE_SUCCESS

        event(SetResult(result))

        _uiState.update {
            it.copy(
                items = states,
            )
        }
    }
}
