/*
 * Declares no state or behavior, so an instance carries only its identity.
 */
package scheduling;

public final class WorkPlanner {
}
