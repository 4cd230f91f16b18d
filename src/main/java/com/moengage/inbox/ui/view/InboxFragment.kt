package com.moengage.inbox.ui.view

import com.torvador.app.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.moengage.core.exceptions.SdkNotInitializedException
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.inbox.ui.adapter.InboxListAdapter
import com.moengage.inbox.ui.internal.adapter.DefaultInboxAdapter
import com.moengage.inbox.ui.internal.viewmodels.InboxViewModel
import com.moengage.inbox.ui.internal.viewmodels.InboxViewModelFactory
import com.moengage.inbox.core.model.InboxData
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.SdkInstance
import app.inbox.InboxAdapterBase
import com.moengage.inbox.ui.internal.InboxUi

/**
 * A fragment representing the whole inbox.
 *
 * Create instance of this class using the factory method and use it.
 *
 * <p>This fragment displays the inbox messages belonging to a given
 * [SdkInstance] in a list, loading them asynchronously.
 *
 */
class InboxFragment : Fragment() {

    private val tag = "InboxUi_2.1.2_InboxFragment"

    private lateinit var viewModel: InboxViewModel

    private lateinit var adapter: InboxListAdapter

    private lateinit var inboxRecyclerView: RecyclerView

    private lateinit var inboxEmptyTextView: TextView

    private lateinit var sdkInstance: SdkInstance

    private var filter: String = ""

    /**
     * Invoked when fragment is created. App id bundle is obtained from arguments. The bundle should
     * contain moe_app_id as a string to create the [SdkInstance] and fetch the messages
     * for same app id.
     *
     * Args should be set using [Fragment.setArguments] to instantiate view model and create
     * the [SdkInstance] in [onCreate].
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.log {
            "$tag onCreate() : "
        }
        // The retained fragment survives configuration changes without rerunning onCreate, so
        // sdkInstance, filter and viewModel keep their values.
        retainInstance = true
        val args = arguments
        // With no "filter" argument the filter stays "", and loadInboxMessages then fetches all
        // messages.
        if (args != null && args.containsKey("filter")) {
            val filter = args.getString("filter", "")
            this.filter = filter
        }
        // A missing bundle, missing key or null value all give "", which selects the default
        // instance below.
        val appId: String = if (args != null) args.getString("moe_app_id", "") ?: "" else ""
        // These exceptions are not caught, so fragment creation fails when no matching SDK
        // instance exists.
        sdkInstance = when {
            // App id is blank, check for default instance
            appId.isBlank() -> SdkInstanceManager.getDefaultInstance()
                ?: throw SdkNotInitializedException("Either pass instance Id or initialise default Instance")
            // App id is not blank, return SDK instance corresponding to it
            else -> SdkInstanceManager.getInstance(appId)
                ?: throw SdkNotInitializedException("SDK not initialised with given App-id")
        }

        val context = requireContext()

        val repository = InboxUi.getRepository(context, sdkInstance)
        val factory = InboxViewModelFactory(repository)
        // The ViewModel is scoped to this fragment. The factory is only used when no stored model
        // exists, so the first repository is kept.
        viewModel = ViewModelProvider(this, factory).get(InboxViewModel::class.java)
    }

    /**
     * Inflates the inbox layout and sets up the list adapter.
     *
     * @param inflater [LayoutInflater] object that inflates the views in fragment.
     */

    @Suppress("NestedBlockDepth", "BlockingMethodInNonBlockingContext")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.log {
            "$tag onCreateView() : "
        }
        val view: View = inflater.inflate(R.layout.moe_fragment_inbox, container, false)
        // On failure the inflated layout is still returned, but the views and adapter fields may
        // stay unset.
        try {
            inboxEmptyTextView = view.requireViewById(R.id.moeInboxEmpty)
            inboxRecyclerView = view.requireViewById(R.id.moeInboxRecyclerView)

            val context = requireContext()
            val manager = InboxUi.getInboxManager(sdkInstance)
            // An adapter set on the inbox manager takes precedence over the default one.
            val base: InboxAdapterBase = manager.adapter ?: DefaultInboxAdapter(sdkInstance)
            adapter = InboxListAdapter(context, sdkInstance, base)
            inboxRecyclerView.adapter = adapter
        } catch (exception: Exception) {
            Logger.log(1, exception) { "$tag onCreateView(): " }
        }
        return view
    }

    /**
     * Starts observing the inbox data and loads the messages for the current filter.
     */

    override fun onStart() {
        super.onStart()
        Logger.log {
            "$tag onStart() : "
        }
        try {
            // Each onStart observes again and reloads. Any value already held is delivered to the
            // new observer first, and the fresh result follows.
            viewModel.getInboxMessagesLiveData().observe(this, messagesObserver)
            viewModel.loadInboxMessages(filter)
        } catch (exception: Exception) {
            Logger.log(1, exception) { "$tag onStart(): " }
        }
    }

    /**
     * Stops observing the inbox data.
     */
    override fun onStop() {
        super.onStop()
        try {
            Logger.log {
                "$tag onStop() : "
            }
            // Removing the observer in onStop pairs with the observe in onStart, so each start
            // adds exactly one observer.
            viewModel.getInboxMessagesLiveData().removeObserver(messagesObserver)
        } catch (exception: Exception) {
            Logger.log(1, exception) { "$tag onStop(): " }
        }
    }

    /**
     * Observer for list of messages.
     *
     * If messages list contains any elements then [inboxRecyclerView] will be visible.
     * Otherwise [inboxEmptyTextView] is visible.
     */

    private val messagesObserver = Observer { event: InboxData? -> onMessagesChanged(event) }

    private fun onMessagesChanged(messages: InboxData?) {
        try {
            when {
                // Null data and an empty list are treated the same way. The adapter keeps its
                // previous messages but is hidden.
                messages != null && messages.messages.isNotEmpty() -> {
                    Logger.log { "$tag onMessagesReceived(): messages count = ${messages.messages.size},  will show the messages." }
                    inboxRecyclerView.visibility = View.VISIBLE
                    inboxEmptyTextView.visibility = View.GONE
                    // toList gives the adapter its own list, separate from the one held by
                    // InboxData.
                    adapter.setMessages(messages.messages.toList())
                }
                else -> {
                    Logger.log { "$tag onMessagesReceived(): List is empty, no messages to show." }
                    inboxRecyclerView.visibility = View.GONE
                    inboxEmptyTextView.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            Logger.log(1, e) { "${getTag()} onMessagesReceived() : " }
        }
    }

    /**
     * Use this factory method to create a new instance of this fragment using the provided
     * parameter [appId].
     *
     * @param appId The app id identifier
     * @param filter The filter for which this instance will show inbox messages.
     * @return A new instance of fragment InboxFragment.
     */
    companion object Factory {

        /**
         * These argument keys must match the ones read in onCreate. A blank appId uses the default
         * instance, and a blank filter loads all messages.
         */
        fun newInstance(appId: String, filter: String): InboxFragment {
            val fragment = InboxFragment()
            val args = Bundle()
            args.putString("filter", filter)
            args.putString("moe_app_id", appId)
            fragment.arguments = args
            return fragment
        }
    }
}
