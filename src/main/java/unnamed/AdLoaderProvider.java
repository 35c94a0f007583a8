/*
 * Readies an adapter by class name and hands out its signal-collecting loader.
 */
package unnamed;

public interface AdLoaderProvider {
    void initAdapter(String adapterClass);

    AdLoader getAdLoader(String adapterClass);
}
