/*
 * What a work request builder fills before building: the request id, its spec and its tags.
 */
package app.work;

import androidx.work.WorkRequest;

public abstract class WorkRequestBuilderBase {
    public Object id;
    public Object workSpec;
    public Object tags;

    public abstract WorkRequest createWorkRequestBuilder();
}
