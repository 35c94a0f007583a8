package unnamed;

/** Stand-in for the Google Mobile Ads initialisation listener. */
public interface sz {
    void a(rz initializationStatus);
}
