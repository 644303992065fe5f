/*
 * Declares no fields or methods, so instances hold no state.
 */
package bitmapops;

public final class BitmapOperation {
}
