/*
 * Supplies one ListItem task on demand through its single getter.
 */
package appset;

import tasks.ListItem;

public interface TaskProvider {
    ListItem getTask();
}
