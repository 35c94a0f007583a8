/*
 * Replaces the app's Volley queue in Robolectric tests with one backed by this in-memory network.
 * install builds a queue with no cache and one dispatcher thread, which delivers responses on the
 * main looper. It counts queued and finished requests through a queue event listener. Tests
 * register bodies with answer or answerFile, run the code under test, then call settle. requests
 * records each request the network saw, in arrival order.
 */
package com.alvilor.livetv.sonyfree.channel.tips;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.alvilor.livetv.sonyfree.channel.tips.ads_and_utils.ApplicationClass;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test network for the app's one shared Volley queue: answers each URL from a body the test
 * gives (inline or a file under src/test/resources), and fails any other URL as unreachable.
 */
public final class FakeServer implements Network {
    public final Map<String, String> bodies = new ConcurrentHashMap<>();
    public final List<Request<?>> requests = new CopyOnWriteArrayList<>();
    private final AtomicInteger queued = new AtomicInteger();
    private final AtomicInteger finished = new AtomicInteger();

    /** Gives ApplicationClass a queue that talks to a new FakeServer. */
    public static FakeServer install() {
        FakeServer server = new FakeServer();
        // With one dispatcher thread, performRequest runs off the test thread, and NoCache makes
        // every request reach it.
        RequestQueue queue = new RequestQueue(new NoCache(), server, 1,
                new ExecutorDelivery(new Handler(Looper.getMainLooper())));
        queue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) server.queued.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) server.finished.incrementAndGet();
        });
        queue.start();
        // Overwrites the queue that ApplicationClass hands out, so install must come before the
        // code under test enqueues anything.
        ApplicationClass.getInstance().requestQueue = queue;
        return server;
    }

    public FakeServer answer(String url, String body) {
        bodies.put(url, body);
        return this;
    }

    public FakeServer answerFile(String url, String resource) {
        // The resource name is resolved from the classpath root, so "videos.json" is read as
        // "/videos.json".
        try (InputStream in = FakeServer.class.getResourceAsStream("/" + resource)) {
            return answer(url, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        requests.add(request);
        // URLs are matched exactly, query string included.
        String body = bodies.get(request.getUrl());
        if (body == null) {
            // Volley hands this to the request's error listener.
            throw new NoConnectionError();
        }
        // Every answer has status 200, no headers, notModified false and a network time of 0.
        return new NetworkResponse(200, body.getBytes(StandardCharsets.UTF_8), false, 0, java.util.Collections.emptyList());
    }

    /** Runs the main looper until every queued request has been answered and delivered. */
    public void settle() {
        // Gives up after 10 seconds of wall time.
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // Idles and checks again, because delivering a response on the main looper can enqueue
            // follow-up requests that the first count missed.
            if (finished.get() >= queued.get()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (finished.get() >= queued.get()) return;
            }
            try {
                // Pauses briefly so the dispatcher thread can finish its network work between
                // idles.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("requests still pending");
    }
}
