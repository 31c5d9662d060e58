package com.dalsalin.jacket.photo.suit.editor;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import network.ServerAddress;
import org.junit.rules.ExternalResource;

/**
 * Starts the content server stand-in as the README does, on a free port of 127.0.0.1, and puts the
 * app's content.server setting back as it was afterwards.
 */
public class ContentServerRule extends ExternalResource {
    private Process server;
    private String previous;
    /** The server's address, e.g. http://127.0.0.1:PORT. */
    public String address;

    @Override
    protected void before() throws Throwable {
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/contentserver/ContentServer.java", "0").redirectErrorStream(true).start();
        address = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine().split(" ")[3];
        previous = System.getProperty(ServerAddress.PROPERTY);
    }

    @Override
    protected void after() {
        if (previous == null) {
            System.clearProperty(ServerAddress.PROPERTY);
        } else {
            System.setProperty(ServerAddress.PROPERTY, previous);
        }
        // Gone once after() returns: nothing answers on its port any more.
        server.destroy();
        server.onExit().join();
    }
}
