/*
 * A mini-player bar that shows the current episode's title and artwork from AudioService and hosts
 * an ExoPlayer controller bound to the shared player. The controller gets the player when it is
 * built and again on each attach to the window, when a track listener is also registered.
 * Detaching unregisters that listener and unbinds the player. Taps on the close button and on the
 * bar go to an OverlayListener, which must be set before the first tap.
 */
package br.com.renrozo.phonecorp.view.components

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.databinding.PodcastOverlayBinding
import br.com.renrozo.phonecorp.util.ResourceUtils
import br.com.renrozo.phonecorp.view.podcast.AudioService

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

class PodcastOverlay(context: Context, attrs: AttributeSet, defStyleAttrs: Int, defStylRes: Int) : LinearLayout(context, attrs, defStyleAttrs, defStylRes) {
    /**
     * Lateinit: a tap on the bar or the close button before this is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: OverlayListener
    /**
     * A single instance is kept so that onDetachedFromWindow removes the same object that
     * onAttachedToWindow added.
     */
    private val playerListener: PlayerListener = PlayerListener()
    private val binding: PodcastOverlayBinding
    private val tvTitle: TextView
    private val ivArtwork: AppCompatImageView
    private val buttonPause: ImageView
    private val buttonClose: ImageView

    // Interface
    interface OverlayListener {
        fun onClickClose()
        fun onClickOverlay(podcastId: Int, episodeId: Int)
    }

    fun setOverlayListener(listener: OverlayListener) {
        this.listener = listener
    }

    // Public methods
    fun updateOverlay() {
        // A null title or cover leaves the current text or image in place, so the bar keeps the
        // last known episode instead of blanking.
        val title = AudioService.getEpisodeTitle()
        val image = AudioService.getEpisodeCover()

        if (title != null) {
            tvTitle.text = title
        }

        if (image != null) {
            ResourceUtils.setImage(Uri.parse(image), ivArtwork, R.drawable.image_placeholder)
        }
    }

    // Constructor
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttrs: Int) : this(context, attrs, defStyleAttrs, 0)

    init {
        // View
        binding = PodcastOverlayBinding.inflate(LayoutInflater.from(context), this, true)

        // Player initial setup
        val player = AudioService.getPlayerInstance(context)
        binding.controllerView.setPlayer(player)
        // The overlay refreshes itself on track changes while attached, so callers need not call
        // updateOverlay after switching episodes.

        // View references
        tvTitle = binding.controllerView.findViewById(R.id.tv_overlay_title)
        ivArtwork = binding.controllerView.findViewById(R.id.iv_overlay_artwork)
        buttonPause = binding.controllerView.findViewById(R.id.exo_pause)
        buttonClose = binding.controllerView.findViewById(R.id.bt_close_overlay)

        // View Setup
        buttonClose.setOnClickListener { onClickClose() }
        binding.root.setOnClickListener { onClickOverlay() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binding again on attach restores the player that onDetachedFromWindow cleared, so a view
        // that is detached and reattached gets working controls back.
        val player = AudioService.getPlayerInstance(context)
        binding.controllerView.setPlayer(player)
        player.addListener(playerListener)
    }

    override fun onDetachedFromWindow() {
        // The listener is removed through the controller's player before setPlayer(null); in the
        // reverse order that reference would already be null and the listener would stay on the
        // shared player.
        binding.controllerView.player?.removeListener(playerListener)
        binding.controllerView.setPlayer(null)
        super.onDetachedFromWindow()
    }

    private fun onClickClose() {
        // Pressing the controller's own pause button stops playback before the host is told to
        // close.
        buttonPause.performClick()
        listener.onClickClose()
    }

    private fun onClickOverlay() {
        val podcastID = AudioService.getPodcastId()
        val episodeID = AudioService.getEpisodeId()

        // Nothing is forwarded unless both ids are known.
        if (podcastID != null && episodeID != null) {
            listener.onClickOverlay(podcastID, episodeID)
        }
    }

    // Player listener
    private inner class PlayerListener : Player.EventListener {
        override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
            super.onTracksChanged(trackGroups, trackSelections)
            updateOverlay()
        }
    }

}
