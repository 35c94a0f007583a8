package unnamed;

/** Stand-in for the Google Mobile Ads initialisation status. */
public class rz {
}
