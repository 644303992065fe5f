package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

import messaging.CallHandler;
import messaging.Messenger;
import results.PendingResult;

/** Stand-in for the host's messenger: keeps each channel's handler and hands it the calls sent to that channel. */
public final class HostMessenger implements Messenger {
    public final Map<String, CallHandler> handlers = new HashMap<>();

    @Override
    public void setHandler(String channel, CallHandler handler) {
        handlers.put(channel, handler);
    }

    public void call(String channel, String method, Object arguments, PendingResult result) {
        handlers.get(channel).onCall(method, arguments, result);
    }
}
