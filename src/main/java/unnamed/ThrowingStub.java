/*
 * Implements sh3 with no behaviour: c, b and a each raise NoSuchMethodError instead of returning.
 */
package unnamed;

// Placeholder implementation: every method throws.
public final class ThrowingStub implements sh3
{
    @Override
    public final uh3 c() {
        throw new NoSuchMethodError();
    }
    
    @Override
    public final int b() {
        throw new NoSuchMethodError();
    }
    
    @Override
    public final boolean a() {
        throw new NoSuchMethodError();
    }
}
