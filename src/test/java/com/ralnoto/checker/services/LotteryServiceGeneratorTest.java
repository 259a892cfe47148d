/*
 * Verifies that LotteryServiceGenerator.createService reaches the server named by the
 * lottery.api.url system property. A MockWebServer queues one draws reply and the property is set
 * to its URL. A synchronous getLotteryEvents call must then return the parsed draw and must have
 * requested /odata/LotteryEvents.
 */
package com.ralnoto.checker.services;

import static org.junit.Assert.assertEquals;

import com.ralnoto.checker.models.LotteryEventList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class LotteryServiceGeneratorTest {

    @Test
    public void createServiceReachesTheServerThatTheSettingNames() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"value\":[{\"LotteryEventID\":\"5\",\"LotteryType\":\"ቶምቦላ\"}]}"));
        server.start();
        System.setProperty("lottery.api.url", server.url("/").toString());
        try {
            LotteryEventList events = LotteryServiceGenerator.createService(LotteryEventService.class).getLotteryEvents().execute().body();

            assertEquals("5", events.getLotteryEvents().get(0).getLotteryEventID());
            assertEquals("/odata/LotteryEvents", server.takeRequest().getPath());
        } finally {
            server.shutdown();
        }
    }
}
