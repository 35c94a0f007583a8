package com.alvilor.livetv.sonyfree.channel.tips;

import static org.junit.Assert.assertEquals;

import com.android.volley.toolbox.StringRequest;
import com.alvilor.livetv.sonyfree.channel.tips.ads_and_utils.ApplicationClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void sharedQueueAnswersFromFakeServer() {
        FakeServer server = FakeServer.install().answer("http://x/a", "hi");
        List<String> got = new ArrayList<>();
        ApplicationClass.getInstance().addToRequestQueue(new StringRequest("http://x/a", got::add, e -> got.add("err")));
        server.settle();
        assertEquals(List.of("hi"), got);
    }
}
