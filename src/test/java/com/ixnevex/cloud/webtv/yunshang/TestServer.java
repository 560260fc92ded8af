/*
 * Gives each test a freshly seeded server and the polling helpers the screen tests use. before
 * builds the server on port 0, so it takes any free port, and sends plain-HTTP traffic through it
 * as a proxy. after stops the server, so changes recorded in one test never carry into the next.
 * The static waits pump the main looper until a condition holds.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import standin.StandInServer;

/**
 * A rule that starts the stand-in server on a free loopback port for each test, seeded from
 * stubs/data.json, and points the JVM's proxy setting at it; waits for the answers on the main
 * looper.
 */
public class TestServer extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Exception {
        server = new StandInServer(0, "stubs/data.json");
        // With these properties the JVM's default proxy selector routes http requests to this
        // server, whatever their host.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** The server's state: the item of the data's list under key whose field has that value. */
    public JsonObject find(String key, String field, String value) {
        return server.find(key, field, value);
    }

    public static void waitFor(BooleanSupplier condition) {
        // Polls about every 20 ms for up to 10 s, then fails the test. A condition that already
        // holds returns at once without idling.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("no answer in time");
            }
            idle(20);
        }
    }

    /** Waits until the TextView shows the text. */
    public static void waitText(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        waitFor(() -> text.equals(view.getText().toString()));
    }

    /** Waits until the ListView shows the items, in order. */
    public static void waitItems(Activity activity, int id, String... items) {
        ListView list = activity.findViewById(id);
        waitFor(() -> list.getAdapter() != null && items.length == list.getAdapter().getCount()
                && IntStream.range(0, items.length).allMatch(i -> items[i].equals(list.getAdapter().getItem(i))));
    }

    public static void idle(long millis) {
        // Runs what is queued, sleeps so network threads can finish, then runs the callbacks they
        // posted to the main looper in the meantime.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
