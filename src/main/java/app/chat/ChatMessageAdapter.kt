/*
 * Shows chat messages in a RecyclerView, using one of two row layouts chosen by each message's
 * viewType index. getItemViewType returns that index and onCreateViewHolder inflates the matching
 * binding; unknown indexes fall back to the regular row. MessageViewHolder.bind casts the binding
 * by the same viewType and fills it. Message text is built by bindContentText or bindReplyText:
 * they HTML-escape the user-supplied parts, put them into a localized template chosen by sender
 * role and join/leave flags, parse the result as HTML and pass it to LocaleWrapper. The three
 * constructor callbacks carry taps, touches and document opens out of the adapter, and
 * ChatMessageDiffCallback drives list diffing.
 */
package app.chat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.RowChatMessageItemBinding
import app.binding2.RowPrivateChatMessageItemBinding
import app.player.AppConfig
import app.player.LocaleWrapper
import app.resources.ChatDrawables
import com.torvador.ivs.chat.repository.models.ChatMessageResponse
import com.torvador.ivs.chat.repository.models.MessageViewType
import com.torvador.ivs.common.enums.UserRole

class ChatMessageAdapter(
    private val onItemClick: (messageId: String) -> Unit,
    private val onItemTouched: () -> Unit,
    private val onOpenDocuments: (attachmentLink: String) -> Unit
) : ListAdapter<ChatMessageResponse, ChatMessageAdapter.MessageViewHolder>(ChatMessageDiffCallback()) {

    /**
     * The binding is typed loosely because it holds either row binding. bind relies on
     * onCreateViewHolder having inflated the layout that matches the message's viewType index,
     * which keeps the casts below valid.
     */
    inner class MessageViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(message: ChatMessageResponse) {
            when (message.viewType) {
                MessageViewType.MESSAGE -> {
                    val bindingMessage = binding as RowChatMessageItemBinding
                    bindingMessage.bindMessage(message)
                    val context = itemView.context
                    bindContentText(message, context, bindingMessage.senderName)
                    // Lets link spans in the parsed HTML respond to taps on senderName.
                    bindingMessage.senderName.movementMethod = LinkMovementMethod.getInstance()

                    bindingMessage.statusIcon.setOnClickListener {

                        // Does nothing when the message has no attributes or no attachment link.
                        message.attributes?.hangOutAttachmentLink?.let {
                            onOpenDocuments(it)
                        }

                    }

                    if (message.isRepliedMessageReference) {
                        val colorArray = arrayOf(
                            androidx.core.content.ContextCompat.getDrawable(
                                itemView.context,
                                ChatDrawables.bg_pill_chat_reference_highlight
                            ),
                            androidx.core.content.ContextCompat.getDrawable(
                                itemView.context,
                                ChatDrawables.bg_pill_chat_reference_highlight_light
                            )
                        )
                        // Cross-fades the bubble from the first highlight drawable to the second
                        // over 2000 ms, to mark the message being replied to.
                        val transitionDrawable = TransitionDrawable(colorArray)
                        bindingMessage.bubbleLayout.background = transitionDrawable
                        transitionDrawable.startTransition(2000)
                    }
                    // Taps on the row or on the name both only report a touch; they do not pass a
                    // message id.
                    binding.root.setOnClickListener {
                        onItemTouched()
                    }

                    bindingMessage.senderName.setOnClickListener {
                        onItemTouched()
                    }
                }
                MessageViewType.PRIVATE_MESSAGE -> {
                    val privateMessage = binding as RowPrivateChatMessageItemBinding
                    privateMessage.setMessage(message)

                    val context = itemView.context
                    bindReplyText(message, context, privateMessage.userNameText)
                    privateMessage.messageText.movementMethod = LinkMovementMethod.getInstance()
                    // Tapping the row or the message text sends the same id to onItemClick.
                    privateMessage.root.setOnClickListener {
                        // Uses AppConfig.email when the message carries no replyMessageId.
                        val referencedMessageId = message.attributes?.replyMessageId ?: AppConfig.email
                        onItemClick(referencedMessageId)
                    }

                    privateMessage.messageText.setOnClickListener {
                        val referencedMessageId = message.attributes?.replyMessageId ?: AppConfig.email
                        onItemClick(referencedMessageId)
                    }
                }

                else -> { (binding as? RowChatMessageItemBinding)?.bindMessage(message) }
            }
            // Applies pending data-binding changes right away, so the row is measured with the
            // current message and not on a later frame.
            binding.executePendingBindings()
        }
    }

    private fun bindContentText(
        message: ChatMessageResponse,
        context: Context,
        textView: TextView
    ) {
        val localeWrapper = LocaleWrapper()
        // Escaping before the values go into the template keeps a name or message such as "<b>x"
        // literal when Html.fromHtml parses the combined string.
        val senderName = htmlText(message.sender.userName)
        val content = htmlText(message.content)
        // Branch order decides the template. The teacher role wins over every flag, then the
        // current user's join/leave, then others' join/leave, then the current user's own message.
        // For example, a teacher who just joined gets teacher_message and not a joined template.
        val formattedText: String = if (message.sender.roleKey == UserRole.TEACHER.id) {
            context.getString(
                app.resources.StringResources.teacher_message,
                senderName,
                content
            )
        } else if (message.isCurrentActiveUser && message.isJoinedOrLeftMessage) {
            // The current user's templates take only the content, not the sender name.
            context.getString(
                app.resources.StringResources.sender_joined_message,
                content
            )
        } else if (message.isJoinedOrLeftMessage) {
            context.getString(
                app.resources.StringResources.receiver_joined_message,
                senderName,
                content
            )
        } else if (message.isCurrentActiveUser) {
            context.getString(
                app.resources.StringResources.sender_message,
                content
            )
        } else {
            context.getString(
                app.resources.StringResources.receiver_message,
                senderName,
                content
            )
        }

        val text = Html.fromHtml(formattedText)

        localeWrapper.setHtmlText(text, context, textView, message, false, true)
    }

    private fun bindReplyText(
        message: ChatMessageResponse,
        context: Context,
        textView: TextView
    ) {
        val localeWrapper = LocaleWrapper()
        val senderName = htmlText(message.sender.userName)
        // Follows the same branch order as bindContentText, but fills the templates with the reply
        // text instead of the message content.
        val replyText = htmlText(message.attributes?.replyMessage ?: AppConfig.email)
        val formattedText: String = if (message.sender.roleKey == UserRole.TEACHER.id) {
            context.getString(
                app.resources.StringResources.teacher_message,
                senderName,
                replyText
            )
        } else if (message.isCurrentActiveUser && message.isJoinedOrLeftMessage) {
            context.getString(
                app.resources.StringResources.sender_joined_message, replyText
            )
        } else if (message.isJoinedOrLeftMessage) {
            context.getString(
                app.resources.StringResources.receiver_joined_message,
                senderName,
                replyText
            )
        } else if (message.isCurrentActiveUser) {
            context.getString(
                app.resources.StringResources.sender_message,
                replyText
            )
        } else {
            context.getString(
                app.resources.StringResources.receiver_message,
                senderName,
                replyText
            )
        }
        val spannedHtml = Html.fromHtml(formattedText)
        localeWrapper.setHtmlText(spannedHtml, context, textView, message, false, true)
    }

    /**
     * Escapes HTML special characters, e.g. "a<b & c" becomes "a&lt;b &amp; c". A null value
     * becomes the text "null".
     */
    private fun htmlText(value: Any?): String = TextUtils.htmlEncode(value.toString())

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // Called for every bind, so the listeners below and those set in bind replace the ones
        // from the row's previous message.
        val chatMessage = getItem(position)
        holder.bind(chatMessage)

        // Returns false so the touch is not consumed and the click listeners set in bind still
        // receive taps.
        holder.binding.root.setOnTouchListener { _, _ ->
            onItemTouched()
            false
        }
    }

    /**
     * The viewType here is the index from getItemViewType, so each case must match a
     * MessageViewType index.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val bind = when (viewType) {
            MessageViewType.PRIVATE_MESSAGE.index -> RowPrivateChatMessageItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            MessageViewType.MESSAGE.index -> RowChatMessageItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            else -> RowChatMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return MessageViewHolder(bind)
    }

    override fun getItemViewType(position: Int): Int {
        val chatMessage = getItem(position)
        // For example, a PRIVATE_MESSAGE item returns PRIVATE_MESSAGE.index, which
        // onCreateViewHolder maps to the private row binding.
        return chatMessage.viewType.index
    }
}
