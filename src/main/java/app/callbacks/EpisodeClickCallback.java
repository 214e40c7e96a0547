/*
 * What a tap on an episode cell of the episode grid does; position is the cell's place in its tab.
 */
package app.callbacks;

import com.fenvaro.ellatia.entity.Episodes;

public interface EpisodeClickCallback {
    void invoke(Episodes episode, int position);
}
