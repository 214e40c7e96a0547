package androidx.media3.fenvaro.tellato

/** Why a lane's renderer failed for good; VideoSurfaceRenderer.reportFatal picks it from the message. */
enum class RendererFatalReason { EGL_MAKE_CURRENT_FAILED, EGL_SURFACE_LOST, GL_PROGRAM_FAILED, OTHER }
