/*
 * Paints a gradient band over its bounds and moves it using a ValueAnimator. onBoundsChange stores
 * the size in a rect at the origin, rebuilds the shader through updateShader, then may start the
 * animator. draw tilts the shader about the center and shifts it by the animator's fraction along
 * the configured direction, then fills the rect. shimmerConfig and animator are set from outside,
 * and drawing does nothing until a config and a shader exist.
 */
package app.shimmer;

import app.animation.UpdateCallback;
import app.util.StringBuilderHelper;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/** Drawable that applies a shimmer like animation over its bounds. */
public final class ShimmerDrawable extends Drawable {

  public final UpdateCallback callback = new UpdateCallback(1, this);
  public final Paint paint = new Paint();
  /**
   * Copy of the bounds moved to origin 0,0; draw fills this rect, not getBounds().
   */
  public final Rect bounds = new Rect();
  public final Matrix matrix = new Matrix();

  public ValueAnimator animator;
  public ShimmerConfig shimmerConfig;

  public ShimmerDrawable() {
    paint.setAntiAlias(true);
  }

  public void maybeStartAnimator() {
    if (animator != null && !animator.isStarted()) {
      // Starts only when autoStart is set and a Drawable.Callback is attached, so a drawable with
      // no host stays idle.
      if (shimmerConfig != null && shimmerConfig.autoStart && getCallback() != null) {
        animator.start();
      }
    }
  }

  public void updateShader() {
    final Rect bounds = getBounds();
    final int boundsWidth = bounds.width();
    final int boundsHeight = bounds.height();
    // Zero-size bounds leave any previous shader in place.
    if (boundsWidth == 0 || boundsHeight == 0) {
      return;
    }
    if (shimmerConfig == null) {
      return;
    }
    // A positive fixed size wins; otherwise the ratio is applied, for example widthRatio 0.5 over
    // 300px bounds gives 150.
    final int width =
        shimmerConfig.fixedWidth > 0
            ? shimmerConfig.fixedWidth
            : Math.round(shimmerConfig.widthRatio * boundsWidth);
    final int height =
        shimmerConfig.fixedHeight > 0
            ? shimmerConfig.fixedHeight
            : Math.round(shimmerConfig.heightRatio * boundsHeight);
    Shader shader;
    if (shimmerConfig.shape != 1) {
      // Directions 1 and 3 run the gradient along the height.
      boolean vertical = shimmerConfig.direction == 1 || shimmerConfig.direction == 3;
      // The gradient runs from the origin to width,0 or to 0,height. CLAMP extends the end colors
      // beyond the band.
      shader =
          new LinearGradient(
              0,
              0,
              vertical ? 0 : width,
              vertical ? height : 0,
              shimmerConfig.colors,
              shimmerConfig.positions,
              Shader.TileMode.CLAMP);
    } else {
      // Centered on the band, with radius max/√2, for example a 200x100 band gives a radius of
      // about 141.4.
      shader =
          new RadialGradient(
              width / 2.0f,
              height / 2.0f,
              (float) (Math.max(width, height) / Math.sqrt(2)),
              shimmerConfig.colors,
              shimmerConfig.positions,
              Shader.TileMode.CLAMP);
    }
    paint.setShader(shader);
  }

  @Override
  public void draw(final Canvas canvas) {
    if (shimmerConfig == null) {
      return;
    }
    final Paint shaderPaint = paint;
    final Shader shader = shaderPaint.getShader();
    if (shader == null) {
      return;
    }
    // tilt is in degrees. Example: a tilt of 20 over 300x100 bounds gives a tan of about 0.364, so
    // translateWidth is about 336.4 and translateHeight about 209.2.
    final float tiltTan =
        (float) Math.tan(Math.toRadians(shimmerConfig.tilt));
    final Rect bounds = this.bounds;
    final float translateHeight = bounds.height() + tiltTan * bounds.width();
    final float translateWidth = bounds.width() + tiltTan * bounds.height();
    final float dx;
    final float dy;
    // With no animator the fraction is 0, so the band stays at its starting offset.
    final float offset = animator != null ? animator.getAnimatedFraction() : 0f;
    // Cases differ only in axis and in which signed bound comes first; any direction other than 1,
    // 2 or 3 uses the width with the positive bound first.
    switch (shimmerConfig.direction) {
      case 2:
        dx = StringBuilderHelper.interpolate(-translateWidth, translateWidth, offset, translateWidth);
        dy = 0;
        break;
      case 3:
        dx = 0;
        dy = StringBuilderHelper.interpolate(-translateHeight, translateHeight, offset, translateHeight);
        break;
      case 1:
        dx = 0;
        dy = StringBuilderHelper.interpolate(translateHeight, -translateHeight, offset, -translateHeight);
        break;
      default:
        dx = StringBuilderHelper.interpolate(translateWidth, -translateWidth, offset, -translateWidth);
        dy = 0;
        break;
    }
    final Matrix matrix = this.matrix;
    matrix.reset();
    // setRotate replaces the matrix, and postTranslate appends the shift, so the shift is applied
    // in unrotated canvas axes.
    matrix.setRotate(shimmerConfig.tilt, bounds.width() / 2f, bounds.height() / 2f);
    matrix.postTranslate(dx, dy);
    // Only the shader's local matrix changes per frame; the shader object is rebuilt only on a
    // bounds change.
    shader.setLocalMatrix(matrix);
    canvas.drawRect(bounds, shaderPaint);
  }

  @Override
  public void setAlpha(int alpha) {
    // Not supported
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    // Not supported
  }

  @Override
  public int getOpacity() {
    // Both a missing config and one with neither flag set report OPAQUE.
    return shimmerConfig != null && (shimmerConfig.translucent || shimmerConfig.alphaShimmer)
        ? PixelFormat.TRANSLUCENT
        : PixelFormat.OPAQUE;
  }

  @Override
  public void onBoundsChange(final Rect bounds) {
    super.onBoundsChange(bounds);
    final int w = bounds.width();
    final int h = bounds.height();
    this.bounds.set(0, 0, w, h);

    // The shader is rebuilt before the animator may start, so the first animated frame already has
    // a shader.
    updateShader();
    maybeStartAnimator();
  }
}
