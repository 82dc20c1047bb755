/*
 * Starts ApiServer in its own JVM on a free port, waits until it reports that it is listening,
 * keeps collecting its later output lines, and routes HTTP through it as a proxy.
 */
package ui;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Runs the web service's stand-in, stubs/ApiServer.java, on a free port and points HTTP at it. */
public class StandIn {
	public final Process process;
	/** What the stand-in printed, a line each. */
	public final List<String> lines = new CopyOnWriteArrayList<String>();

	public StandIn() throws Exception {
		int port;
		// Port 0 lets the system pick a free port; the socket is closed again so ApiServer can
		// bind it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ApiServer.java", "" + port)
				.redirectErrorStream(true).start();
		final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
		// Blocks until the server's first line; errors are merged into this stream, so a failed
		// start puts its message in the exception.
		String first = out.readLine();
		if (first == null || !first.contains("listening")) throw new IllegalStateException("stand-in: " + first);
		new Thread() {
			public void run() {
				try {
					// A separate thread keeps draining the output, and the copy-on-write list lets
					// tests read lines while this thread adds them.
					for (String line; (line = out.readLine()) != null;) lines.add(line);
				} catch (Exception ended) {
				}
			}
		}.start();
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "" + port);
	}
}
