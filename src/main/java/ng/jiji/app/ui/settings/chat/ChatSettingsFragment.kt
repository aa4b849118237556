/*
 * Shows the chat settings screen: one switch for receiving messages and a description that follows
 * its state. The fragment observes ChatSettingsViewModel's UI state, mirrors it into the views and
 * sends switch changes back to the view model.
 */
package ng.jiji.app.ui.settings.chat

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentSettingsChatBinding
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty

@AndroidEntryPoint(BaseViewModelFragment::class)
class ChatSettingsFragment : Hilt_ChatSettingsFragment<ChatSettingsViewModel>(R.layout.fragment_settings_chat) {
    override val pageName = "ChatSettings"
    override fun getTitle(): String = getString(R.string.chat_settings)

    /**
     * Scoped to the activity and keyed by the request's viewModelTag, or by the class name when no
     * tag is set, so pages with the same key share one instance.
     */
    override val viewModel: ChatSettingsViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get((request?.viewModelTag ?: ChatSettingsViewModel::class.java.canonicalName)!!, ChatSettingsViewModel::class.java)
    }

    val binding: FragmentSettingsChatBinding by FragmentViewBindingProperty(FragmentSettingsChatBinding::bind)

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            binding.sReceiveMessages.setOnCheckedChangeListener(null)
            binding.sReceiveMessages.isChecked = uiState.receiveMessages
            binding.sReceiveMessages.setOnCheckedChangeListener { _, checked ->
                viewModel.onReceiveMessagesChecked(checked)
            }
            binding.tvStatusDescription.text = if (uiState.receiveMessages) {
                getString(R.string.chats_enabled_description)
            } else {
                getString(R.string.chats_disabled_description)
            }
        }
    }


    companion object {
        fun makePageRequest(): PageRequest {
            return PageRequest(R.layout.fragment_settings_chat)
        }

    }
}
