/*
 * Shows one page for each episode of a single Ellatia. Each bind first releases the holder's old
 * control layer. It then builds a new layer for that position and asks the shared
 * EllatiaPlaybackManager controller to attach its player to the holder's container. Recycling
 * releases the layer and detaches the player.
 */
package com.fenvaro.ellatia.ui.featured

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.transition.ControllerFactory
import app.player.EpisodeOverlay
import app.player.EllatiaControlView
import app.player.EllatiaPlaybackManager
import app.player.ReleasablePlaybackListener
import com.fenvaro.ellatia.entity.Ellatia
import databinding.FeaturedVideoBinding
import app.playback.PlaybackCallback

/**
 * Featured 视频页列表适配器。
 *
 * 职责：onBindViewHolder 时为每一集创建控制层，并通过 TellaToController 把播放器挂到 PlayerContainer。
 */
class FeaturedVideoAdapter(
    private val ellatia: Ellatia,
    private val callbacks: PlaybackCallback? = null,
    private val controllerFactory: ControllerFactory? = null // 非空时使用 EllatiaControlView 控制层
) : RecyclerView.Adapter<FeaturedVideoAdapter.VideoVH>() {

    /**
     * The item view is controlRoot's parent, so controlRoot must already sit inside the inflated
     * layout when the holder is built, or the cast fails.
     */
    inner class VideoVH(
        /** 视频播放容器，由 TellaToController 驱动播放 */
        val playerContainer: FrameLayout,
        /** 控制层根节点（ConstraintLayout） */
        val controlRoot: ViewGroup,
    ) : RecyclerView.ViewHolder(controlRoot.parent as View) {
        var controller: ReleasablePlaybackListener? = null
    }

    override fun getItemCount(): Int = ellatia.episodes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoVH {
        // The binding root becomes the player container and its content root becomes the control
        // layer, so both views come from one inflation.
        val binding = FeaturedVideoBinding.inflate(LayoutInflater.from(parent.context), parent)

        val controlRoot = binding.content.root as ConstraintLayout
        return VideoVH(
            playerContainer = binding.root as FrameLayout,
            controlRoot = controlRoot,
        )
    }

    override fun onBindViewHolder(holder: VideoVH, position: Int) {
        val t0 = System.currentTimeMillis()
        // A rebound holder still has the previous position's layer, and that layer is released
        // before the new one replaces it.
        holder.controller?.release()
        val t1 = System.currentTimeMillis()
        // The layer type depends only on whether controllerFactory is null, and callbacks are
        // passed only to EpisodeOverlay.
        val releasable = if (controllerFactory != null) {
            EllatiaControlView(holder.controlRoot, ellatia, position)
        } else {
            EpisodeOverlay(
                holder.controlRoot,
                ellatia,
                position,
                callbacks
            )
        }
        holder.controller = releasable
        val t2 = System.currentTimeMillis()
        // With no controller in the manager, the page is bound without a player.
        EllatiaPlaybackManager.controller?.attachPlayer(holder.playerContainer, position)
        val t3 = System.currentTimeMillis()
        // For example, t0=100, t1=102, t2=110 and t3=125 log release=2ms, 8ms to create the
        // controller, attachPlayer=15ms and a total of 25ms.
        Log.e("FeaturedCost", "onBindViewHolder pos=$position | release=${t1 - t0}ms, 创建Controller=${t2 - t1}ms, attachPlayer=${t3 - t2}ms, 合计=${t3 - t0}ms")
    }

    override fun onViewRecycled(holder: VideoVH) {
        super.onViewRecycled(holder)
        holder.controller?.release()
        holder.controller = null
        // Detaching here stops the recycled container from hosting the player.
        EllatiaPlaybackManager.controller?.detachPlayer(holder.playerContainer)
    }
}
