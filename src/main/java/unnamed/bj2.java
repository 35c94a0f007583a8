package unnamed;

public interface bj2 {
    void a(Object value);
}
