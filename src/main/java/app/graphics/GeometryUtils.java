/*
 * Geometry helpers that trim a Path by a fractional start, end and offset, measure a matrix's
 * scale, close a Closeable quietly and read the device density. trimPath and getMatrixScale take
 * their PathMeasure, Paths and float array from the static thread-local fields through get() rather than
 * allocating them here.
 */
package app.graphics;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;


import java.io.Closeable;

public abstract class GeometryUtils {

    public static final ThreadLocal<PathMeasure> measureLocal = ThreadLocal.withInitial(PathMeasure::new);
    public static final ThreadLocal<Path> pathLocal = ThreadLocal.withInitial(Path::new);
    public static final ThreadLocal<Path> segmentLocal = ThreadLocal.withInitial(Path::new);
    public static final ThreadLocal<float[]> matrixValuesLocal = ThreadLocal.withInitial(() -> new float[4]);

    /**
     * Trim path according to start and end and offset
     */
    public static void trimPath(Path path, float start, float end, float offset) {
        PathMeasure pathMeasure = (PathMeasure) measureLocal.get();
        Path segmentPath = (Path) pathLocal.get();
        Path remainingPath = (Path) segmentLocal.get();

        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        // Leave the path as is when nothing would be trimmed.
        if (start == 1f && end == 0f
                || length < 1 || Math.abs(end - start - 1f) < 0.01) {
            return;
        }
        start = length * start;
        end = length * end;
        // In case the start and end positions aren't in order,
        // swap them.
        float newStart = Math.min(start, end);
        float newEnd = Math.max(start, end);

        float offsetLength = length * offset;
        newStart += offsetLength;
        newEnd += offsetLength;
        // If the trim path has rotated around the path, keep it in the 0 - length range.
        if (newStart >= length && newEnd >= length) {
            newStart = PathUtils.floorMod(newStart, length);
            newEnd = PathUtils.floorMod(newEnd, length);
        }
        if (newStart < 0) {
            newStart = PathUtils.floorMod(newStart, length);
        }
        if (newEnd < 0) {
            newEnd = PathUtils.floorMod(newEnd, length);
        }
        // If the start and end are equals, return an empty path.
        if (newStart == newEnd) {
            path.reset();
            return;
        }
        // When the range now runs backwards, start goes negative so the segment crosses 0. For
        // example, start 80 and end 30 on length 100 become -20..30, which is drawn as 0..30 plus
        // 80..100 from the branch below.
        if (newStart >= newEnd) {
            newStart -= length;
        }
        segmentPath.reset();
        pathMeasure.getSegment(newStart, newEnd, segmentPath, true);
        // Example: length 100, start 0.2, end 0.6 and offset 0.5 give 70..110. The first segment
        // covers 70..100, and this branch adds 0..10.
        if (newEnd > length) {
            remainingPath.reset();
            pathMeasure.getSegment(0, newEnd % length, remainingPath, true);
            segmentPath.addPath(remainingPath);
        } else if (newStart < 0) {
            remainingPath.reset();
            pathMeasure.getSegment(newStart + length, length, remainingPath, true);
            segmentPath.addPath(remainingPath);
        }
        path.set(segmentPath);
    }

    /**
     * Closes the object, ignoring checked exceptions and rethrowing runtime exceptions.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            // A null closeable throws NullPointerException here, which is a RuntimeException and
            // so is rethrown.
            closeable.close();
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the device density
     */
    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static final float HALF_SQRT2 = (float) (Math.sqrt(2) / 2);

    public static float getMatrixScale(Matrix matrix) {
        float[] unitVector = (float[]) matrixValuesLocal.get();
        unitVector[0] = 0;
        unitVector[1] = 0;
        unitVector[2] = HALF_SQRT2;
        unitVector[3] = HALF_SQRT2;
        // The two mapped points are the origin and a 45-degree vector of length 1, so translation
        // cancels in the differences. A uniform scale of 2 maps the vector to length 2.
        matrix.mapPoints(unitVector);
        float scaleX = unitVector[2] - unitVector[0];
        float scaleY = unitVector[3] - unitVector[1];
        return (float) Math.hypot(scaleX, scaleY);
    }
}
