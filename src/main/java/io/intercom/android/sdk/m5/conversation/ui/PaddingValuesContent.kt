/*
 * Renders the conversation body from a ConversationUiState: a loading screen, an error screen with
 * retry, or the message list with a floating jump-to-bottom button or footer notice pill drawn
 * over it. PaddingValuesContent implements a composable function from PaddingValues, so it can be
 * handed wherever such a content lambda is expected. All callbacks and scroll state arrive through
 * the constructor and are forwarded unchanged to the child composables. The lazyMessageListEnabled
 * flag picks between the lazy list, which scrolls through a LazyListState, and the plain list,
 * which scrolls through scrollState and boundState. Each floating indicator's click action
 * receives the scroll state that matches that choice.
 */
package io.intercom.android.sdk.m5.conversation.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.blocks.lib.models.TicketType
import io.intercom.android.sdk.m5.components.FooterNoticePill
import io.intercom.android.sdk.m5.conversation.states.AttributeData
import io.intercom.android.sdk.m5.conversation.states.ComposerState
import io.intercom.android.sdk.m5.conversation.states.ConversationUiState
import io.intercom.android.sdk.m5.conversation.states.FloatingIndicatorState
import io.intercom.android.sdk.m5.conversation.states.PendingMessage
import io.intercom.android.sdk.m5.conversation.ui.components.LazyMessageList
import io.intercom.android.sdk.m5.conversation.ui.components.MessageList
import io.intercom.android.sdk.m5.conversation.ui.components.composer.shouldShowIntercomBadge
import io.intercom.android.sdk.m5.conversation.utils.BoundState
import io.intercom.android.sdk.m5.lazyMessageListEnabled
import io.intercom.android.sdk.models.Part
import io.intercom.android.sdk.models.ReplyOption
import io.intercom.android.sdk.ui.component.JumpToBottom
import io.intercom.android.sdk.ui.component.ReplySuggestion
import io.intercom.android.sdk.ui.theme.IntercomTheme
import io.intercom.android.sdk.utilities.generateTextColor
import kotlinx.coroutines.CoroutineScope

// Body of the conversation screen: loading, error, or the message list with its floating indicator.
internal class PaddingValuesContent(
    private val uiState: ConversationUiState,
    private val onRetryClick: () -> Unit,
    private val lazyListState: LazyListState?,
    private val onSuggestionClick: (ReplySuggestion) -> Unit,
    private val onReplyClicked: (ReplyOption) -> Unit,
    private val onRetryMessageClicked: (Part) -> Unit,
    private val onRetryImageClicked: (PendingMessage.FailedImageUploadData) -> Unit,
    private val onSubmitAttribute: (AttributeData) -> Unit,
    private val navigateToTicketDetail: () -> Unit,
    private val onCreateTicket: (TicketType) -> Unit,
    private val navigateToAnotherConversation: (String) -> Unit,
    private val scrollState: ScrollState,
    private val boundState: BoundState,
    private val isTopBarCollapsed: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val onJumpToBottomButtonClicked: (Int, Int) -> Unit,
    private val density: Density,
) : @Composable (PaddingValues) -> Unit {

    /**
     * Because uiState is a constructor val, a new conversation state reaches this screen only
     * through a new instance; paddingValues is the one input that can change from call to call.
     */
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The Loading and Error branches ignore paddingValues entirely, and only the Content
        // branch applies it.
        when (uiState) {
            is ConversationUiState.Loading -> ConversationLoadingScreen()
            is ConversationUiState.Error -> ConversationErrorScreen(uiState, onRetryClick)
            is ConversationUiState.Content -> {
                // The box fills the available area so the indicators below can align to its bottom
                // center over the list, and its BoxScope is also handed to the jump-to-bottom
                // action.
                BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                    // A LazyListState from the caller takes precedence. When it is null, a state
                    // is remembered here, so the scroll position survives recomposition but lasts
                    // only while this box stays in composition.
                    val rememberedLazyListState = lazyListState ?: rememberLazyListState()
                    // Exactly one list is shown. Both lists get the same padding, test tag and
                    // callbacks, and they differ in how scrolling is tracked.
                    if (lazyMessageListEnabled) {
                        // The padding combines the outer padding with the bottom bar state through
                        // getPaddingValuesForComposer. isInputText is true only when the composer
                        // is in TextInput or VoiceInput. The top-bar scroll listener is remembered
                        // without keys, so the instance built around the isTopBarCollapsed holder
                        // from the first composition is reused on every recomposition.
                        LazyMessageList(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(
                                    getPaddingValuesForComposer(
                                        paddingValues,
                                        uiState.bottomBarUiState,
                                    ),
                                )
                                .testTag("message list"),
                            contentRows = uiState.contentRows,
                            lazyListState = rememberedLazyListState,
                            onSuggestionClick = onSuggestionClick,
                            onReplyClicked = onReplyClicked,
                            onRetryClicked = onRetryMessageClicked,
                            onRetryImageClicked = onRetryImageClicked,
                            onSubmitAttribute = onSubmitAttribute,
                            navigateToTicketDetail = navigateToTicketDetail,
                            onCreateTicket = onCreateTicket,
                            isInputText = uiState.bottomBarUiState.composerState is ComposerState.TextInput || uiState.bottomBarUiState.composerState is ComposerState.VoiceInput,
                            navigateToAnotherConversation = navigateToAnotherConversation,
                            shouldShowIntercomBadge = shouldShowIntercomBadge(uiState.bottomBarUiState),
                            onTopBarScroll = remember { io.intercom.android.sdk.m5.topBarScrollListener(isTopBarCollapsed) },
                        )
                    } else {
                        // The non-lazy list takes scrollState and boundState instead of a
                        // LazyListState. It gets no badge flag and no top-bar scroll listener, so
                        // nothing in this branch reports scrolling to isTopBarCollapsed.
                        MessageList(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(
                                    getPaddingValuesForComposer(
                                        paddingValues,
                                        uiState.bottomBarUiState,
                                    ),
                                )
                                .testTag("message list"),
                            contentRows = uiState.contentRows,
                            scrollState = scrollState,
                            boundState = boundState,
                            onSuggestionClick = onSuggestionClick,
                            onReplyClicked = onReplyClicked,
                            onRetryClicked = onRetryMessageClicked,
                            onRetryImageClicked = onRetryImageClicked,
                            onSubmitAttribute = onSubmitAttribute,
                            navigateToTicketDetail = navigateToTicketDetail,
                            onCreateTicket = onCreateTicket,
                            isInputText = uiState.bottomBarUiState.composerState is ComposerState.TextInput || uiState.bottomBarUiState.composerState is ComposerState.VoiceInput,
                            navigateToAnotherConversation = navigateToAnotherConversation,
                        )
                    }
                    // At most one floating element is drawn, chosen by floatingIndicatorState. It
                    // is emitted after the list inside the same box, so it draws on top of the
                    // list.
                    when (val state = uiState.floatingIndicatorState) {
                        is FloatingIndicatorState.JumpToBottomIndicator -> {
                            // The bottom padding here is the raw bottom padding rather than the
                            // composer-adjusted value given to the list. unreadMessageCount
                            // becomes null when the button state or its count is missing, or when
                            // the count is zero or below. For example, 0 gives null and 3 gives
                            // "3". When the lazy list is on, the click action gets the remembered
                            // lazy state. Otherwise it gets the constructor's lazyListState, which
                            // may be null, alongside scrollState.
                            JumpToBottom(
                                modifier = Modifier
                                    .padding(
                                        start = 24.dp,
                                        top = 8.dp,
                                        end = 24.dp,
                                        bottom = paddingValues.calculateBottomPadding(),
                                    )
                                    .align(Alignment.BottomCenter),
                                buttonColor = IntercomTheme.colors.background,
                                iconColor = IntercomTheme.colors.actionContrastWhite,
                                unreadMessageCount = state.jumpToBottomButtonState?.unreadMessages?.takeIf { it > 0 }?.toString(),
                                alertDotColor = IntercomTheme.colors.badge,
                                alertDotTextColor = IntercomTheme.colors.badge.generateTextColor(),
                                jumpToBottomClickAction = ConversationScreenJumpToBottomAction(
                                    lazyListState = if (lazyMessageListEnabled) rememberedLazyListState else lazyListState,
                                    uiState = uiState,
                                    coroutineScope = coroutineScope,
                                    scrollState = scrollState,
                                    onJumpToBottomButtonClicked = onJumpToBottomButtonClicked,
                                    density = density,
                                    boxScope = this,
                                ),
                            )
                        }

                        is FloatingIndicatorState.FooterNoticeIndicator -> {
                            // The pill's title and avatars both come from this footer notice
                            // state.
                            val footerNoticeState = state.footerNoticeState
                            // Unlike the jump button, the pill has no top padding. Its click
                            // action needs only the scroll states and the coroutine scope, and it
                            // uses the same lazy-or-constructor LazyListState choice as the jump
                            // button.
                            FooterNoticePill(
                                modifier = Modifier
                                    .padding(
                                        start = 24.dp,
                                        end = 24.dp,
                                        bottom = paddingValues.calculateBottomPadding(),
                                    )
                                    .align(Alignment.BottomCenter),
                                title = footerNoticeState.title,
                                avatars = footerNoticeState.avatars,
                                clickAction = ConversationScreenScrollToEndAction(
                                    lazyListState = if (lazyMessageListEnabled) rememberedLazyListState else lazyListState,
                                    scrollState = scrollState,
                                    coroutineScope = coroutineScope,
                                ),
                            )
                        }

                        is FloatingIndicatorState.None -> {
                            // Nothing floats above the message list.
                        }
                    }
                }
            }
        }
    }
}
