package messaging;

/** The host's messenger: delivers a channel's method calls to the handler set for it. */
public interface Messenger {
    void setHandler(String channel, CallHandler handler);
}
