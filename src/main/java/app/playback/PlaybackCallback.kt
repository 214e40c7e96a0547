/*
 * What a player page may ask of the screen that hosts it (passed to its control layer).
 */
package app.playback

interface PlaybackCallback
