/*
 * Acts as one animator update listener that handles several targets, choosing the work by type.
 * Type 0 scales a zoom seek bar, 1 redraws an icon, 2 advances a tick animation, 3 rebuilds a
 * spinner arc from the clock, 4 fades a layout, and any other type sets an alpha.
 */
package app.animation

/**
 * type must match target's class, or the cast in its branch throws ClassCastException.
 */
class AnimationUpdateHandler(private val type: Int, private val target: Any) : android.animation.ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: android.animation.ValueAnimator) {
        when (type) {
            0 -> {
                val zoomSeekBar = target as com.fenvaro.ellatia.widget.ZoomSeekBar
                val value = animation.animatedValue as Float
                zoomSeekBar.scaleFactor = value
                zoomSeekBar.invalidate()
            }
            1 -> {
                val iconAnimatable = target as U2.u_2
                // A null mode counts as AUTOMATIC, so only an explicit ENABLED redraws the
                // drawable itself, and any other mode hands b.a() to R when R is not null.
                val mode = iconAnimatable.m0 ?: U2.a_2.AUTOMATIC
                if (mode == U2.a_2.ENABLED) {
                    iconAnimatable.invalidateSelf()
                } else {
                    iconAnimatable.R?.s(iconAnimatable.b.a())
                }
            }
            2 -> {
                val tickRadioButton = target as fenvaro.weather.lib.ui.checkbox.TickRadioButton
                // Uses animatedFraction, so the tick gets a value from 0 to 1 whatever range the
                // animator has.
                tickRadioButton.animProperty = animation.animatedFraction
                tickRadioButton.onAnimPropertyChanged()
            }
            3 -> {
                val bar = target as fenvaro.weather.lib.ui.progress.OptimizedRoundProgressbar
                val now = System.currentTimeMillis()
                // The head of the arc turns once every 1500 ms: 750 ms into a turn gives 180
                // degrees.
                val progress = (now % 1500).toFloat() / 1500f * 360f
                val rotateFactor = (now % 6000).toFloat() / 6000f
                // The sweep rises from 0 to 300 degrees over the first half of a 6000 ms cycle and
                // falls back over the second half, so a factor of 0.25 or 0.75 gives 150.
                val sweepAngle = 300f * if (rotateFactor > 0.5) 2f * (1f - rotateFactor) else 2f * rotateFactor
                val path = bar.arcPath
                path.reset()
                // The arc starts half a sweep before progress, which centres it on the turning
                // head.
                path.addArc(
                    bar.arcLeft, bar.arcTop,
                    bar.arcRight, bar.arcBottom,
                    progress - sweepAngle / 2f,
                    sweepAngle
                )
                bar.invalidate()
            }
            4 -> {
                val collapsingTitleBarLayout = target as a7.c_2
                val float = animation.animatedValue as Float
                // The 0 to 1 value is scaled to 0 to 255, so 0.5 gives 127.
                collapsingTitleBarLayout.j.setAlpha((float * 255).toInt())
                collapsingTitleBarLayout.x = float
            }
            else -> {
                // Every type other than 0 to 4 lands here.
                val savedState = target as t7.j
                savedState.d.alpha = animation.animatedValue as Float
            }
        }
    }
}
