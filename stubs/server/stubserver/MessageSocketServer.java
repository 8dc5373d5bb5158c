package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Stand-in for the message socket server, not the real one: a small working replacement on a plain
 * ServerSocket, on loopback, speaking the text protocol of the app's util.SocketClient. A client
 * sends commands, each ended by '|': "b<userId>" binds the connection to a user, "1" is the
 * heartbeat (sent at connect and every 30 s; nothing is answered, as the client needs no answer).
 * The server sends records, each a JSON object {content, conentType, senderId, senderName,
 * senderType} ended by '|' (a '|' inside a value is written as \u007c), in UTF-8. A record for a
 * user goes to every connection bound to that user; while none is, it waits and goes at the next
 * bind. A connection the client closes is dropped. {@link MarketServer} starts and stops it.
 */
public class MessageSocketServer {
    public static final int DEFAULT_PORT = MarketServer.DEFAULT_PORT + 1;

    private final ServerSocket listener;
    private final Thread acceptor;
    private final Set<Connection> connections = new HashSet<>();
    /** Records for users no connection was bound to when they came, by user id. */
    private final Map<Long, List<String>> waiting = new HashMap<>();
    private boolean stopped;

    MessageSocketServer(int port) throws IOException {
        listener = new ServerSocket();
        listener.setReuseAddress(true);
        listener.bind(new InetSocketAddress("127.0.0.1", port));
        acceptor = new Thread(this::accept, "message socket stand-in");
        acceptor.setDaemon(true);
    }

    void start() {
        acceptor.start();
    }

    /** Closes the port and every client connection. */
    void stop() {
        synchronized (this) {
            stopped = true;
            for (Connection c : connections) {
                c.close();
            }
            connections.clear();
        }
        try {
            listener.close();
            acceptor.join(5000);
        } catch (IOException | InterruptedException e) {
            // the port is closed or the thread ends on its own
        }
    }

    /** Sends a record to the user's connections, or keeps it for the user's next bind. */
    public synchronized void push(long userId, JSONObject record) {
        String text = record.toString().replace("|", "\\u007c") + "|";
        boolean sent = false;
        for (Connection c : new ArrayList<>(connections)) {
            if (c.userId != null && c.userId == userId) {
                sent |= write(c, text);
            }
        }
        if (!sent) {
            waiting.computeIfAbsent(userId, id -> new ArrayList<>()).add(text);
        }
    }

    /** Whether a live connection is bound to the user. */
    public synchronized boolean isBound(long userId) {
        for (Connection c : connections) {
            if (c.userId != null && c.userId == userId) {
                return true;
            }
        }
        return false;
    }

    /** How many client connections are open. */
    public synchronized int connectionCount() {
        return connections.size();
    }

    private void accept() {
        while (true) {
            Socket socket;
            try {
                socket = listener.accept();
            } catch (IOException e) {
                return;
            }
            Connection c = new Connection(socket);
            synchronized (this) {
                if (stopped) {
                    c.close();
                    return;
                }
                connections.add(c);
            }
            c.start();
        }
    }

    private synchronized void command(Connection c, String command) {
        command = command.trim();
        if (command.startsWith("b")) {
            try {
                c.userId = Long.parseLong(command.substring(1).trim());
            } catch (NumberFormatException e) {
                return;
            }
            List<String> records = waiting.remove(c.userId);
            if (records != null && !write(c, String.join("", records))) {
                waiting.put(c.userId, records);
            }
        }
    }

    /** Writes the text; a connection that fails is dropped. */
    private boolean write(Connection c, String text) {
        try {
            OutputStream out = c.socket.getOutputStream();
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.flush();
            return true;
        } catch (IOException e) {
            c.close();
            connections.remove(c);
            return false;
        }
    }

    private synchronized void dropped(Connection c) {
        connections.remove(c);
    }

    /** One client connection: reads its '|'-ended commands until it closes. */
    private class Connection extends Thread {
        final Socket socket;
        /** The user it is bound to, null before "b<userId>". */
        Long userId;

        Connection(Socket socket) {
            super("message socket stand-in client");
            setDaemon(true);
            this.socket = socket;
        }

        @Override
        public void run() {
            ByteArrayOutputStream command = new ByteArrayOutputStream();
            try (InputStream in = socket.getInputStream()) {
                for (int b; (b = in.read()) >= 0;) {
                    if (b == '|') {
                        command(this, new String(command.toByteArray(), StandardCharsets.UTF_8));
                        command.reset();
                    } else {
                        command.write(b);
                    }
                }
            } catch (IOException e) {
                // closed by the client or by stop
            } finally {
                close();
                dropped(this);
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
