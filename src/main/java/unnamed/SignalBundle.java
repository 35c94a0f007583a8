package unnamed;

/**
 * The merged adapter signals: a JSON array, one object per adapter that answered.
 */
public final class SignalBundle {
    /**
     * Kept as text, not parsed.
     */
    public final String json;

    public SignalBundle(final String json) {
        this.json = json;
    }
}
