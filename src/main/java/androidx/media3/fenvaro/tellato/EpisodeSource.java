/*
 * The paged list of episodes the controller plays: one EpisodeInfo per pager position.
 */
package androidx.media3.fenvaro.tellato;

public interface EpisodeSource {
    int getItemCount();

    EpisodeInfo get(int position);
}
