/*
 * Supplies one Task on demand through its single getter.
 */
package appset;

import com.google.android.gms.tasks.Task;

public interface TaskProvider {
    Task getTask();
}
