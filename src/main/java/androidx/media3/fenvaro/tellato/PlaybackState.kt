package androidx.media3.fenvaro.tellato

/** Player state of one lane, as TellaToController.mapPlaybackState reports it to listeners. */
enum class PlaybackState { IDLE, BUFFERING, READY, ENDED }
