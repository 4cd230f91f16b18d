package com.torvador.ivs.player.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.binding2.ElmeVioBinding
import com.amazonaws.ivs.player.PlayerView
import com.torvador.app.R
import com.torvador.ivs.chat.repository.models.StreamingResponse
import com.torvador.ivs.chat.ui.ChatFragment
import com.torvador.ivs.player.delegate.ElmeVioDelegate
import com.torvador.ivs.player.dialog.ui.IVSLogoutDialog
import com.torvador.ivs.player.networking.PlayerRepository
import com.torvador.ivs.player.ui.viewModel.ElmeVioViewModel
import dependency.provider.UseCaseProvider
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The live-class player. VideoActivity starts it with the user (USER_ID, USER_NAME, USER_EMAIL,
 * USER_PROFILE_PIC) and the class's stream schedule (CHANNEL_ID); it fetches the class's stream,
 * plays it through the IVS player and shows the class's chat beside it.
 */
class ElmeVioActivity : AppCompatActivity() {

    @Inject
    lateinit var repository: PlayerRepository

    val viewModel: ElmeVioViewModel by lazy { ViewModelLazyInitializer(this) { ElmeVioViewModel(repository) }() }

    lateinit var binding: ElmeVioBinding

    var streamingData: StreamingResponse? = null

    var playerDelegate: ElmeVioDelegate? = null

    /** Set when the teacher's "classExit" message arrives. */
    var isEndedByTeacher = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as UseCaseProvider).getUseCase().injectPlayerActivity(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ivs_player)
        viewModel.studentId = intent.getStringExtra("USER_ID").orEmpty()
        viewModel.studentName = intent.getStringExtra("USER_NAME").orEmpty()
        viewModel.streamId = intent.getStringExtra("CHANNEL_ID").orEmpty()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, ChatFragment()).commit()
        }
        fetchStreamingData()
    }

    /** Fetches the class's stream and starts playing it once it arrives. */
    fun fetchStreamingData() {
        viewModel.getStreamingData().observe(this) { data ->
            streamingData = data
            viewModel.streamUrl = data.classMetaData?.streamingUrl.orEmpty()
            lifecycleScope.launch { startStreamingPlayback(this@ElmeVioActivity) }
        }
    }

    /** Makes the player view and its delegate, once. */
    fun checkReadyToRender() {
        if (playerDelegate != null) return
        val playerView = PlayerView(this)
        binding.rootLayout.addView(playerView, 0)
        playerDelegate = ElmeVioDelegate(playerView).also { lifecycle.addObserver(it) }
    }

    /** Another session of the same user joined: the user chooses which session to end. */
    fun showLogoutDialog() {
        IVSLogoutDialog().apply {
            setLogOutCallback { logOutFromCurrentDeviceSession -> if (logOutFromCurrentDeviceSession) finish() }
        }.show(supportFragmentManager, "ivs_logout")
    }

    /** The user was removed from the class: playback stops. */
    fun showErrorState() {
        viewModel.hasError = true
        playerDelegate?.playerView?.player?.pause()
    }
}
