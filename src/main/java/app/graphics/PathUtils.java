/*
 * Point, clamp, modulo and interpolation helpers, plus conversion of ShapeData into an android
 * Path and KeyPath matching. toPath writes the static tmpPoint to remember the previous vertex, so
 * concurrent calls share that one point.
 */
package app.graphics;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.animation.content.KeyPathElementContent;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.KeyPath;


import com.airbnb.lottie.model.content.ShapeData;

import java.util.ArrayList;

public abstract class PathUtils {

    public static PointF add(PointF point1, PointF point2) {
        return new PointF(point1.x + point2.x, point1.y + point2.y);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Both values are truncated toward zero before the integer floorMod, so floorMod(7.9f, 3.2f)
     * becomes floorMod(7, 3) = 1. A divisor under 1 in size becomes 0, and the integer division
     * then throws ArithmeticException.
     */
    public static int floorMod(float v1, float v2) {
        return floorMod((int) v1, (int) v2);
    }

    public static void toPath(ShapeData shape, Path path) {
        // reset clears whatever the caller's Path held, so the result always contains only this
        // shape.
        path.reset();

        PointF moveTo = shape.getInitialPoint();
        path.moveTo(moveTo.x, moveTo.y);
        tmpPoint.set(moveTo.x, moveTo.y);

        for (int i = 0; i < shape.getCurves().size(); i++) {
            CubicCurveData curveData = shape.getCurves().get(i);
            // A curve whose first control point is the previous point and whose second control
            // point is its own vertex is drawn as a straight line. Any other curve stays cubic.
            if (curveData.getControlPoint1().equals(tmpPoint) && curveData.getControlPoint2().equals(curveData.getVertex())) {
                path.lineTo(curveData.getVertex().x, curveData.getVertex().y);
            } else {
                path.cubicTo(curveData.getControlPoint1().x, curveData.getControlPoint1().y, curveData.getControlPoint2().x,
                        curveData.getControlPoint2().y, curveData.getVertex().x, curveData.getVertex().y);
            }
            tmpPoint.set(curveData.getVertex().x, curveData.getVertex().y);
        }

        if (shape.isClosed()) {
            path.close();
        }
    }

    private static int floorMod(int x, int y) {
        int r = x / y;
        // if the signs are different and modulo not zero, round down
        if ((x ^ y) < 0 && (r * y != x)) {
            r--;
        }
        return x - (y * r);
    }

    public static float lerp(float a, float b, float percentage) {
        return a + percentage * (b - a);
    }

    public static final PointF tmpPoint = new PointF();

    /**
     * Adds a copy of {@code currentPartialKeyPath}, extended by the node's name and resolved to {@code node},
     * to {@code accumulator} when {@code keyPath} fully resolves to the node at {@code keyPathDepth}.
     */
    public static void collectMatching(KeyPath keyPath, int keyPathDepth,
                                       ArrayList<KeyPath> accumulator, KeyPath currentPartialKeyPath, KeyPathElementContent node) {
        if (keyPath.fullyResolvesTo(node.getName(), keyPathDepth)) {
            String name = node.getName();
            // addKey and resolve each return a copy, so currentPartialKeyPath is left unchanged.
            KeyPath fullyResolvedKeyPath = currentPartialKeyPath.addKey(name);
            KeyPath copy = fullyResolvedKeyPath.resolve(node);
            accumulator.add(copy);
        }
    }
}
