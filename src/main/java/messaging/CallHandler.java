/*
 * Receives a method call by name with its arguments and the result to answer.
 */
package messaging;

import results.PendingResult;

public interface CallHandler {
    void onCall(String method, Object arguments, PendingResult result);
}
