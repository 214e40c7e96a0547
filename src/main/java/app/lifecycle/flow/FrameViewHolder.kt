/*
 * Row holder pairing a FrameLayout with a container and a EllatiaControlView assigned after
 * construction.
 */
package app.lifecycle.flow

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.player.EllatiaControlView

/**
 * RecyclerView receives container's parent as the item view, so container must already be attached
 * to a parent.
 */
class FrameViewHolder(val frame: FrameLayout, val container: ViewGroup) : RecyclerView.ViewHolder(container.parent as View) {
  /**
   * Reading state before assignment throws UninitializedPropertyAccessException.
   */
  lateinit var state: EllatiaControlView
}
