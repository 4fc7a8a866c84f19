/*
 * A MockWebServer answers each request with the file at that path under stubs/server, and its
 * address goes into the banglaukti.baseUrl system property for the app to use. close() shuts it
 * and points the property at the dead address, so a later fetch fails instead of using a stale
 * port. await() polls the main looper, since fetch answers arrive from other threads.
 */
package com.torrebex.banglaukti;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** Serves stubs/server on this machine and points the app's base URL at it. */
public final class StubServer implements AutoCloseable {
    public final MockWebServer server = new MockWebServer();
    /**
     * Relative, so it resolves against the directory the tests run in.
     */
    private final Path root = Paths.get("stubs/server");

    public StubServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Drops the leading slash and percent-decodes, e.g. "/a%20b.json" becomes "a
                // b.json".
                String path = URLDecoder.decode(request.getPath().substring(1), StandardCharsets.UTF_8);
                Path file = root.resolve(path).normalize();
                try {
                    // After normalize(), a path such as "../x" lies outside root and gets 404, as
                    // does a folder or a missing file.
                    if (!file.startsWith(root) || !Files.isRegularFile(file)) return new MockResponse().setResponseCode(404);
                    return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file)));
                } catch (IOException e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start();
        // Set only after start(), when url() knows the bound port.
        System.setProperty("banglaukti.baseUrl", server.url("/").toString());
    }

    /** A base URL where nothing answers, as when the server is down. */
    public static void down() {
        System.setProperty("banglaukti.baseUrl", "http://127.0.0.1:9/");
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of idle plus a 10 ms sleep, about five seconds; it returns without
        // failing, so callers assert afterwards, and the final idle runs work posted after the
        // last check.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
        down();
    }
}
