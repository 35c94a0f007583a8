/*
 * Waits on each future in list order and gathers the non-null JSON objects they produce into one
 * array, which is returned as a SignalBundle built from the array's string form. get() blocks
 * until each result is ready, and a failed task surfaces as ExecutionException. An empty list, or
 * one where every result is null, returns null.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResultsCollector implements Callable
{
    public final List futures;
    
    public ResultsCollector(final List futures) {
        this.futures = futures;
    }
    
    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        final JSONArray jsonArray = new JSONArray();
        final Iterator iterator = this.futures.iterator();
        while (iterator.hasNext()) {
            final Future<JSONObject> future = (Future<JSONObject>)iterator.next();
            if (future.get() != null) {
                jsonArray.put(future.get());
            }
        }
        if (jsonArray.length() == 0) {
            return null;
        }
        return new SignalBundle(jsonArray.toString());
    }
}
