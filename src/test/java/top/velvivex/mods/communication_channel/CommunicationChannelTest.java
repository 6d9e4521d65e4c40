/*
 * Starts the stub game as a child process with one player named Steve, then talks to the socket
 * channel on localhost and checks the JSON array of answers. Each test gets a fresh game from
 * join, and stop kills every process the test JVM started. send delivers each request in two
 * pieces with a pause between them, so the channel must cope with a request split across reads.
 * Closing the game's standard input makes the player leave, and its standard output carries the
 * chat the player was sent.
 */
package top.velvivex.mods.communication_channel;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.TimeUnit;
import net.minecraft.client.main.Main;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CommunicationChannelTest {
    private static final String LIST = "{\"type\":\"commands\",\"commands\":[\"list\"]}";
    /**
     * The stub's list answer for one player: the count, then the names joined by commas.
     */
    private static final String[] STEVE = {"There are 1 players online: Steve"};

    private Process game;

    @Before
    public void join() throws IOException {
        // Uses the same JDK and classpath to run the stub Main with Steve as the player name;
        // stderr is discarded, while stdout stays readable for the chat check.
        game = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                Main.class.getName(), "Steve").redirectError(ProcessBuilder.Redirect.DISCARD).start();
    }

    @After
    public void stop() {
        // Kills all descendants rather than only game, because
        // leavingWhenThePortWasTakenEndsTheGame starts a second game and overwrites the field.
        ProcessHandle.current().descendants().forEach(ProcessHandle::destroyForcibly);
    }

    @Test
    public void joiningOpensTheChannelThatAnswersEachCommandInOrder() throws Exception {
        // Port 19537 answers without any typed command; the unknown word "nothing" gives the
        // dispatcher's error text as its own entry, after the answer to list.
        assertArrayEquals(new String[] {STEVE[0], "Unknown or incomplete command: nothing"},
                send(19537, "{\"type\":\"commands\",\"commands\":[\"list\",\"nothing\"]}"));
    }

    @Test
    public void aRequestThatIsNotJsonReachesThePlayerAndTheChannelAnswersTheNext() throws Exception {
        // The socket is left open, and the next request must still be answered.
        connect(19537).getOutputStream().write("hello\n".getBytes(UTF_8));
        assertArrayEquals(STEVE, send(19537, LIST));
        // End of input ends the stub's read loop, so the player leaves and the game can exit.
        game.getOutputStream().close();

        assertTrue(game.waitFor(10, TimeUnit.SECONDS));
        // Chat reaches stdout with a [CHAT] prefix; only these two lines may appear, so a good
        // request sends the player nothing.
        assertEquals("[CHAT] SOCKET ERROR\n[CHAT] SOCKET ERROR\n", new String(game.getInputStream().readAllBytes(), UTF_8));
    }

    @Test
    public void aTypedPortOpensTheChannelThereAndLeavingClosesIt() throws Exception {
        // The stub strips the slash and runs "socket 19541"; flush pushes the line through the
        // pipe before send starts retrying.
        game.getOutputStream().write("/socket 19541\n".getBytes(UTF_8));
        game.getOutputStream().flush();
        assertArrayEquals(STEVE, send(19541, LIST));
        game.getOutputStream().close();
        assertTrue("the game ends with no channel open", game.waitFor(10, TimeUnit.SECONDS));
    }

    @Test
    public void leavingWhenThePortWasTakenEndsTheGame() throws Exception {
        // Waits until the first game holds 19537, so the second game started by join finds the
        // port taken.
        connect(19537).close();
        join();
        game.getOutputStream().close();
        // An exit code of 0 shows that the taken port did not fail the game.
        assertEquals(0, game.waitFor());
    }

    private static String[] send(int port, String request) throws Exception {
        try (Socket socket = connect(port)) {
            // The first 9 characters are {"type":" so the channel first sees incomplete JSON;
            // readAllBytes returns once the game closes the connection.
            socket.getOutputStream().write(request.substring(0, 9).getBytes(UTF_8));
            Thread.sleep(200);
            socket.getOutputStream().write(request.substring(9).getBytes(UTF_8));
            return new Gson().fromJson(new String(socket.getInputStream().readAllBytes(), UTF_8), String[].class);
        }
    }

    private static Socket connect(int port) throws Exception {
        // Makes up to 100 attempts, 100 ms apart, while the game starts; the sleep runs only after
        // a failed attempt, since success returns.
        for (int tries = 1; ; tries++, Thread.sleep(100)) {
            try {
                Socket socket = new Socket("127.0.0.1", port);
                // A missing answer fails the read after ten seconds instead of hanging.
                socket.setSoTimeout(10_000);
                return socket;
            } catch (IOException e) {
                // The last failure is rethrown.
                if (tries == 100) {
                    throw e;
                }
            }
        }
    }
}
