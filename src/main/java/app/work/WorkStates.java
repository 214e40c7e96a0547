/*
 * Shared single instances of the success and in-progress states; interface fields are implicitly
 * static and final.
 */
package app.work;

public interface WorkStates {
    SuccessState success = new SuccessState();
    InProgressState inProgress = new InProgressState();
}
