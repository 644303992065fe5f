/*
 * Declares no fields or methods, so instances hold no state.
 */
package camera;

public final class DynamicRangeInfo {
}
