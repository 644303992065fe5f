package processing;

/** Carries what flows between two nodes to its listener. */
public final class Edge {
    /**
     * A plain field: null until some caller sets it.
     */
    public Object listener;
}
