/*
 * One page per episode of the series for PlayFragment's pager. Each bound page gets an
 * EllatiaControlView for its controls (released when the page is rebound or recycled) and asks the
 * playback manager's controller to attach its player to the page's player container.
 */
package app.lifecycle.flow

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.player.EllatiaControlView
import app.player.EllatiaPlaybackManager
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.entity.Ellatia

class EpisodeAdapter(val ellatia: Ellatia) : RecyclerView.Adapter<FrameViewHolder>() {

    /** Bottom inset given to each page's controls when bound; a new value also reaches the pages bound. */
    var bottomPadding = 0
        set(value) {
            field = value
            bound.forEach { pad(it.container) }
        }

    private val bound = HashSet<FrameViewHolder>()

    override fun getItemCount(): Int = ellatia.episodes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameViewHolder {
        val page = LayoutInflater.from(parent.context).inflate(R.layout.item_play_episode, parent, false)
        val controls = page.findViewById<ViewGroup>(R.id.episode_controls)!!
        return FrameViewHolder(page.findViewById<FrameLayout>(R.id.player_container)!!, controls)
    }

    private fun pad(controls: ViewGroup) {
        controls.setPadding(controls.paddingLeft, controls.paddingTop, controls.paddingRight, bottomPadding)
    }

    override fun onBindViewHolder(holder: FrameViewHolder, position: Int) {
        if (!bound.add(holder)) holder.state.release()
        pad(holder.container)
        holder.state = EllatiaControlView(holder.container, ellatia, position)
        EllatiaPlaybackManager.controller?.attachPlayer(holder.frame, position)
    }

    override fun onViewRecycled(holder: FrameViewHolder) {
        super.onViewRecycled(holder)
        if (bound.remove(holder)) holder.state.release()
        EllatiaPlaybackManager.controller?.detachPlayer(holder.frame)
    }
}
