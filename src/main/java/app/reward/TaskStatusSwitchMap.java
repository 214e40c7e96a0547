/*
 * Fills a table indexed by TaskStatus ordinal that gives GO 1, CLAIM 2 and DONE 3; any other
 * status keeps 0.
 */
package app.reward;

import com.fenvaro.ellatia.entity.TaskStatus;

public abstract class TaskStatusSwitchMap {
    public static final int[] $SwitchMap$com$fenvaro$ellatia$entity$TaskStatus;

    // Maps each TaskStatus ordinal to its switch case label.
    static {
        int[] mapping = new int[TaskStatus.values().length];
        // Each entry has its own guard, so a constant missing at runtime leaves only its slot at 0
        // instead of failing class initialization.
        try {
            mapping[TaskStatus.GO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TaskStatus.CLAIM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TaskStatus.DONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenvaro$ellatia$entity$TaskStatus = mapping;
    }
}
