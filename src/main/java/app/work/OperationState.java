/*
 * Base of the states a work operation reports (success, in progress, failure); mirrors
 * androidx.work.Operation.State, whose constructor is not open to other packages.
 */
package app.work;

public abstract class OperationState {
}
