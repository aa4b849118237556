/*
 * Backs a settings screen that creates, edits or deletes one store entry of a business profile.
 * The optional store id comes from the screen arguments, and field definitions loaded from the
 * server fill a single UiState. Each edit updates that state and re-runs validation against the
 * loaded fields, which turns the save button on or off. Saving and deleting send requests and
 * close the screen on success. The shared `loading` flag stops a second request from starting
 * while one is still pending.
 */
package ng.jiji.app.ui.settings.business_details.store

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import java.util.TreeSet
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.Api
import ng.jiji.app.api.model.request.ProfileBusinessDetailsStoreRequest
import ng.jiji.app.api.model.response.ProfileBusinessDetailsDeliveryResponse
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.ui.settings.business_details.company.BusinessCompanyViewModel
import ng.jiji.app.ui.settings.business_details.delivery_option.DeliveryOptionViewModel
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.regions.entities.Region

@HiltViewModel
class StoreViewModel @Inject constructor
(
	private val api: Api
)
	: BaseViewModel()
{
	companion object
	{
		const val ARG_STORE_ID = "ARG_STORE_ID"

		const val WORKING_TIME_FROM = "WORKING_TIME_FROM"
		const val WORKING_TIME_TO = "WORKING_TIME_TO"

		// Day indexes from Monday (0) to Sunday (6), the values kept in `UiState.workingDays`.
		const val DAY_MON = 0
		const val DAY_TUE = 1
		const val DAY_WED = 2
		const val DAY_THU = 3
		const val DAY_FRI = 4
		const val DAY_SAT = 5
		const val DAY_SUN = 6

		// Positions of the opening and closing hours in the server's working-time list and in the
		// time-picker events.
		const val HOURS_FROM_INDEX = 0
		const val HOURS_TO_INDEX = 1

		const val DEFAULT_WORKING_TIME_FROM = 9
		const val DEFAULT_WORKING_TIME_TO = 18
	}


	private val _uiState = MutableStateFlow(UiState())
	val uiState: LiveData<UiState> = _uiState.asLiveData()

	private var id: Int? = null

	// arguments

	override fun onCreateViewModel(arguments: HashMap<String, String>?)
	{
		// A non-numeric argument makes `toInt` throw; zero or a negative id becomes null, so "0"
		// is treated as a new store and "15" as an existing one.
		id = arguments?.get(ARG_STORE_ID)?.toInt().takeIf { it == null || it > 0 }

		// The delete option is shown only when editing an existing store.
		val state = UiState(showDelete = id!= null)
		_uiState.update { state }

		// Clearing the cache makes the next `onShow` load the fields again.
		fields = null
	}

	// events

	override fun onShow()
	{
		val fields = fields
		if (fields.isNullOrEmpty())
		{
			loadFields()
		}
		else
		{
			event(ShowFields(this.fields ?: listOf()))
			showEnableSave()
		}
	}

	// loading data

	private var fields: List<ProfileBusinessDetailsDeliveryResponse.Field>? = null

	private fun loadFields()
	{
		// Skips the load while another request is still pending.
		if (loading != Loading.NONE) return

		showLoading(Loading.BLOCKING)
		// A new store has no id, so 0 is sent.
		api.profileBusinessDetailsStore(id ?: 0, INetworkRequestCallback { response ->

			showLoading(Loading.NONE)

			if (checkResponseSuccess(response))
			{
				if (response.result.isSuccess)
				{
					// The cached fields are used later for validation and are emitted again on the
					// next `onShow`.
					this.fields = response.result.fields
					event(ShowFields(this.fields ?: listOf()))
					showEnableSave()

					// Each value is looked up by field name; a missing field leaves an empty
					// string or null.
					val nameField = fields?.firstOrNull { it.name == "name" }

					val regionId: Int? = fields?.firstOrNull { it.name == "region_id" }?.value?.id
					val regionName: String = fields?.firstOrNull { it.name == "region_id" }?.value?.text ?: ""

					val address: String = fields?.firstOrNull { it.name == "address" }?.value?.text ?: ""
					val addressStatus: String = fields?.firstOrNull { it.name == "address" }?.value?.status ?: ""

					val tips: String = fields?.firstOrNull { it.name == "tips" }?.value?.text ?: ""

					// The first list item is the opening hour and the second is the closing hour;
					// a missing item becomes "".
					val workingTime = fields?.firstOrNull { it.name == "working_time"}?.value?.workingTime
					val workingDays = fields?.firstOrNull { it.name == "working_days"}?.value?.workingDays?.toSet() ?: setOf<Int>()

					_uiState.update { it.copy(
						name = nameField?.value?.text ?: nameField?.placeholder ?: "",
						regionId = regionId,
						regionName = regionName,
						address = address,
						addressStatus = addressStatus,
						tips = tips,
						workingTimeFrom = workingTime?.getOrNull(HOURS_FROM_INDEX) ?: "",
						workingTimeTo = workingTime?.getOrNull(HOURS_TO_INDEX) ?: "",
						workingDays = workingDays
					)}
				}
				else
				{
					event(ShowMessageRes(R.string.bad_request))
				}
			}
		})

	}

	// accept user input

	fun onNameChanged(name: String)
	{
		// Changes the current state object in place, so observers get no new value, but validation
		// reads the updated name.
		_uiState.value.name = name
		showEnableSave()
	}

	fun onRegionClick()
	{
		// 0 is sent when no region has been chosen yet.
		event(ShowChooseRegion(_uiState.value.regionId ?: 0))
	}

	fun onRegionResult(region: Region)
	{
		_uiState.update { it.copy(
			regionId = region.id,
			regionName = region.name
		)}

		showEnableSave()
	}

	fun onAddressChanged(address: String)
	{
		_uiState.value.address = address
		showEnableSave()
	}

	fun onTipsChanged(tips: String)
	{
		_uiState.value.tips = tips
		showEnableSave()
	}

	fun onWorkingTimeFromClick()
	{
		event(ShowsTimePicker(HOURS_FROM_INDEX, _uiState.value.workingTimeFrom))
	}

	fun onWorkingTimeToClick()
	{
		event(ShowsTimePicker(HOURS_TO_INDEX, _uiState.value.workingTimeTo))
	}

	// Any index other than `HOURS_FROM_INDEX` sets the closing time.
	fun onWorkingTime(index: Int, time: String)
	{
		if (index == HOURS_FROM_INDEX)
		{
			_uiState.update { it.copy(workingTimeFrom = time) }
		}
		else
		{
			_uiState.update { it.copy(workingTimeTo = time) }
		}
	}

	fun onWorkingDayClick(index: Int)
	{
		// Works on a sorted copy so the state gets a new set. `add` returns false when the day is
		// already present, which toggles it: {0,2} with a click on 2 gives {0}, and a click on 4
		// gives {0,2,4}.
		val workingDays = TreeSet<Int>()
		workingDays.addAll(_uiState.value.workingDays)
		if (!workingDays.add(index)) workingDays.remove(index)

		_uiState.update { it.copy(workingDays = workingDays) }
	}

	// user actions

	private fun showEnableSave()
	{
		val errors = getErrors()
		// Save is enabled only when no field has an error message.
		event(BusinessCompanyViewModel.ShowEnableSave(errors.isEmpty()))
	}

	fun onSaveClick()
	{
		val errors = getErrors()
		if (errors.isEmpty())
		{
			// The loading check runs only after validation has passed.
			if (loading != Loading.NONE) return
			showLoading(Loading.BLOCKING)

			// The hours are sent only if at least one of them is set; "" and "" give null.
			val workingTime = arrayListOf(
				_uiState.value.workingTimeFrom,
				_uiState.value.workingTimeTo)
				.takeIf { it.any { it.isNotEmpty() } }

			// `id` stays null for a new store, and empty tips or working days are left out.
			val request = ProfileBusinessDetailsStoreRequest(
				id = id,
				name = _uiState.value.name,
				regionId = _uiState.value.regionId,
				address = _uiState.value.address,
				tips = _uiState.value.tips.takeIf { it.isNotEmpty() },
				workingTime = workingTime,
				workingDays = _uiState.value.workingDays.takeIf { it.isNotEmpty() }
			)

			api.profileBusinessDetailsStore(request, INetworkRequestCallback { response ->

				showLoading(Loading.NONE)

				if (checkResponseSuccess(response))
				{
					if (response.result.isSuccess)
					{
						event(ShowToastMessage(messageRes = R.string.saved))
						close()
					}
					else
					{
						// Field errors from the server take priority over its message, which in
						// turn takes priority over the generic bad-request text.
						val errors = response.result.errors ?: mapOf()
						val message = response.result.message
						if (errors.isNotEmpty())
						{
							event(DeliveryOptionViewModel.ShowErrors(errors))
						}
						else if (message != null)
						{
							event(ShowMessage(message))
						}
						else
						{
							event(ShowMessageRes(R.string.bad_request))
						}
					}
				}
			})
		}
		else
		{
			event(DeliveryOptionViewModel.ShowErrors(errors))
		}
	}

	private fun getErrors(): Map<String, String>
	{
		val errors = HashMap<String, String>()

		// Each entry maps a field name to its first error, or to "" when there is none.
		errors.putAll(getFirstFieldError("name", _uiState.value.name))
		errors.putAll(getFirstFieldError("region_id", _uiState.value.regionId?.toString() ?: ""))
		errors.putAll(getFirstFieldError("address", _uiState.value.address))
		errors.putAll(getFirstFieldError("tips", _uiState.value.tips))

		if (_uiState.value.workingTimeFrom.isNotEmpty() &&
			_uiState.value.workingTimeTo.isEmpty())
		{
			// The constant serves as both key and message, so the entry is not removed by the
			// final filter.
			errors.putAll(mapOf(WORKING_TIME_TO to WORKING_TIME_TO))
		}
		if (_uiState.value.workingTimeFrom.isEmpty() &&
			_uiState.value.workingTimeTo.isNotEmpty())
		{
			errors.putAll(mapOf(WORKING_TIME_FROM to WORKING_TIME_FROM))
		}

		// skip empty messages
		return errors.filter { it.value.isNotEmpty() }
	}

	// Before the fields are loaded, every name maps to "", so nothing fails validation.
	private fun getFirstFieldError(fieldName: String, value: String): Map<String, String>
	{
		return mapOf(fieldName to (fields
			?.firstOrNull { it.name == fieldName }
			?.getErrors(value)
			?.firstOrNull() ?: ""))
	}

	fun onDeleteClick()
	{
		event(DeliveryOptionViewModel.ShowConfirmDeleteDialog(_uiState.value.name))
	}

	fun onConfirmDeleteClick()
	{
		// Without an id there is no stored entry to delete.
		val id = id ?: return

		showLoading(Loading.BLOCKING)
		api.deleteProfileBusinessDetailsStore(id, INetworkRequestCallback { response ->

			showLoading(Loading.NONE)

			if (checkResponseSuccess(response))
			{
				if (response.result.isSuccess)
				{
					event(ShowToastMessage(messageRes = R.string.deleted))
					close()
				}
				else
				{
					event(ShowMessageRes(R.string.bad_request))
				}
			}
		})
	}

	// event models

	data class ShowFields(val fields: List<ProfileBusinessDetailsDeliveryResponse.Field>) : Event
	// `index` tells the picker which end of the working hours it is editing.
	data class ShowsTimePicker(val index: Int, val from: String?) : Event
	data class ShowChooseRegion(val regionId: Int) : Event

	// ui state

	data class UiState(
		var name: String = "",

		var regionId: Int? = null,
		var regionName: String = "",

		var address: String = "",
		var addressStatus: String = "",

		var tips: String = "",

		var workingTimeFrom: String = "",
		var workingTimeTo: String = "",

		var workingDays: Set<Int> = setOf(),

		var showDelete: Boolean = false
	)
}
