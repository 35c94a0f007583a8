/*
 * Robolectric tests for small internal pieces: JsEngineLoadListener handing an engine to its
 * owner, JsBridge passing a message to its host, AdRequestConsumer giving its request to a
 * receiver, BundleSink's cast, and ThrowingStub's throwing methods. Callbacks are method
 * references that add to the got list, so each assertion compares what was delivered.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzvp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsInternalsTest {
    final List<Object> got = new ArrayList<>();

    @Test
    public void engineLoadInstallsPendingLoaderOnly() {
        JsEngineOwner owner = new JsEngineOwner(got::add);
        JsEngineLoader loader = new JsEngineLoader();
        JsEngine engine = new JsEngine() {};
        // Owner state 2 is set beforehand, so the test can check whether handle resets it.
        owner.state = 2;
        new JsEngineLoadListener(owner, loader, engine).handle(new JsEngineView() {}, Collections.emptyMap());
        // The engine reaches the owner's callback, the owner's state drops to 0, the owner keeps
        // the loader, and the loader's state becomes 1.
        assertEquals(List.of(engine), got);
        assertEquals(0, owner.state);
        assertSame(loader, owner.loader);
        assertEquals(1, loader.getState());

        // A loader that already holds its engine changes nothing.
        owner.state = 2;
        owner.loader = null;
        new JsEngineLoadListener(owner, loader, new JsEngine() {}).handle(new JsEngineView() {}, Collections.emptyMap());
        assertEquals(List.of(engine), got);
        // On the second call the owner is untouched: its state stays 2 and its loader stays null.
        assertEquals(2, owner.state);
        assertEquals(null, owner.loader);
    }

    @Test
    public void jsBridgeHandsMessageToHost() {
        new JsBridge(got::add).notify("{\"event\":\"loaded\"}");
        assertEquals(List.of("{\"event\":\"loaded\"}"), got);
    }

    @Test
    public void adRequestConsumerGivesReceiverItsPayload() {
        zzvp request = new zzvp(new Bundle());
        new AdRequestConsumer(request).accept((AdRequestReceiver) got::add);
        assertEquals(List.of(request), got);
    }

    @Test
    public void bundleSinkTakesOnlyBundlesAndThrowingStubThrows() {
        BundleSink.instance.accept(new Bundle());
        // accept casts its argument to Bundle, so any other type throws ClassCastException.
        assertThrows(ClassCastException.class, () -> BundleSink.instance.accept("not a bundle"));
        ThrowingStub stub = new ThrowingStub();
        // Each of the stub's three methods throws NoSuchMethodError.
        assertThrows(NoSuchMethodError.class, stub::a);
        assertThrows(NoSuchMethodError.class, stub::b);
        assertThrows(NoSuchMethodError.class, stub::c);
    }
}
