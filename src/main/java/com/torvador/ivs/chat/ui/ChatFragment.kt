package com.torvador.ivs.chat.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.FragmentChatBinding
import app.chat.ChatMessageAdapter
import app.player.ViewModelFactoryAdapter
import com.torvador.ivs.chat.repository.ChatRepository
import com.torvador.ivs.chat.ui.viewmodel.ChatRoomViewModel
import com.torvador.ivs.chat.ui.viewmodel.ChatViewModel
import dependency.provider.UseCaseProvider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The chat beside a live class. It joins the class's chat room as the user that the player's
 * intent names (USER_ID, USER_NAME, USER_EMAIL, USER_PROFILE_PIC, CHANNEL_ID), shows the room's
 * messages as they arrive and sends what the user types.
 */
class ChatFragment : Fragment() {

    @Inject
    lateinit var repository: ChatRepository

    val viewModel: ChatViewModel by lazy {
        ViewModelProvider(this, ViewModelFactoryAdapter { ChatViewModel(repository) })[ChatViewModel::class.java]
    }

    val chatRoomViewModel: ChatRoomViewModel by lazy {
        ViewModelProvider(this)[ChatRoomViewModel::class.java]
    }

    private var _binding: FragmentChatBinding? = null

    /** Stops the token refresh that onViewCreated starts. */
    private var stopTokenRefresh: (() -> Unit)? = null

    /** Valid from onCreateView until onDestroyView. */
    val binding: FragmentChatBinding get() = _binding!!

    val messageAdapter = ChatMessageAdapter(
        onItemClick = ChatAdapterSearchListener(this),
        onItemTouched = ChatAdapterHideProgressListener(this),
        onOpenDocuments = { link -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as UseCaseProvider).getUseCase().injectChatFragment(this)
        val extras = requireActivity().intent?.extras ?: Bundle()
        val userId = extras.getString("USER_ID").orEmpty()
        viewModel.userId = userId
        viewModel.userEmail = extras.getString("USER_EMAIL").orEmpty()
        viewModel.avatar = extras.getString("USER_PROFILE_PIC")
        viewModel.chatTitle = extras.getString("CHANNEL_ID").orEmpty()
        viewModel.chatRoomId = extras.getString("CHANNEL_ID")
        viewModel.displayName = extras.getString("USER_NAME").orEmpty()
        chatRoomViewModel.setCurrentActiveUserId(userId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = LinearLayoutManager(requireContext())
        binding.chatList.layoutManager = manager
        binding.chatList.adapter = messageAdapter
        val submit = ChatAdapterTextSubmitListener(this)
        binding.inputSend.setOnClickListener { submit(binding.inputText.text.toString()) }
        binding.newMessagesTv.setOnClickListener { visibleChatItems() }

        val listHandler = ChatMessageListHandler(this, manager, Ref.BooleanRef(), Ref.IntRef())
        val inputHandler = ChatInputEnabledHandler(this)
        val displayHandler = ChatDisplayStateHandler(this)
        viewLifecycleOwner.lifecycleScope.launch { viewModel.getMessages().collect { listHandler(it) } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.getCanSend().collect { inputHandler(it) } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.isSynced().collect { displayHandler(it) } }
        visibleChatItems()
        // Authenticates with the chat server and opens the room's socket.
        stopTokenRefresh = viewModel.updateChat()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopTokenRefresh?.invoke()
        _binding = null
    }

    /** Highlights the message that a reply refers to and scrolls to it. */
    fun filterMessages(messageId: String) {
        val messages = chatRoomViewModel.getMessages()
        val index = messages.indexOfFirst { it.id == messageId }
        if (index < 0) return
        messages.forEachIndexed { i, message -> message.isRepliedMessageReference = i == index }
        messageAdapter.notifyDataSetChanged()
        binding.chatList.scrollToPosition(index)
    }

    /** Blank text is not sent; the input is cleared once it is. */
    fun sendMessage(text: String) {
        if (text.isBlank()) return
        viewModel.sendMessage(text.trim())
        binding.inputText.text.clear()
    }

    fun sendInput(text: String) = sendMessage(text)

    /** Clears what this screen shows of the room. */
    fun leaveChat() {
        viewModel.resetSession()
        chatRoomViewModel.getMessages().clear()
        chatRoomViewModel.getMessageIds().clear()
        visibleChatItems()
    }

    fun onTimerTick() = visibleChatItems()

    /** The pin bar shows how many messages are pinned, and only when one is. */
    fun setUpPinedMessage() {
        val count = chatRoomViewModel.getPinnedMessages().size
        binding.pinMessagesBinding.pinnedMsgCounter.text = count.toString()
        binding.pinMessagesBinding.root.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /** Shows the accepted messages and drops the new-messages indicator. */
    fun visibleChatItems() {
        chatRoomViewModel.setReadyToScroll(false)
        chatRoomViewModel.setFirstUnreadMessagePosition(0)
        messageAdapter.submitList(chatRoomViewModel.getMessages().toList())
        binding.newMessagesTv.visibility = View.INVISIBLE
    }

    /** The indicator shows only while the chat is on screen. */
    fun canShowMessageIndicator(): Boolean = isResumed && _binding != null
}
