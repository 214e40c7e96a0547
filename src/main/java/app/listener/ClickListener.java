/*
 * Click on one row of the speed picker: moves the adapter's mark to the row's speed, redraws the
 * rows and hands the speed to the adapter's dispatcher (ActionDispatcher branch 18: save, tell the
 * player, close).
 */
package app.listener;

import android.view.View;

import app.playback.speed.SpeedAdapter;

public final class ClickListener implements View.OnClickListener {
    public final SpeedAdapter adapter;
    public final float speed;
    /** Kind of row; the speed rows pass 1. */
    public final int kind;

    public ClickListener(SpeedAdapter adapter, float speed, int kind) {
        this.adapter = adapter;
        this.speed = speed;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        adapter.currentSpeed = speed;
        adapter.notifyDataSetChanged();
        adapter.actionDispatcher.invoke(Float.valueOf(speed));
    }
}
