package top.velvivex.mods.communication_channel;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.concurrent.TimeUnit;
import net.minecraft.client.main.Main;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CommunicationChannelTest {
    private static final String LIST = "{\"type\":\"commands\",\"commands\":[\"list\"]}";
    private static final String[] STEVE = {"There are 1 players online: Steve"};

    private Process game;

    @Before
    public void join() throws IOException {
        game = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                Main.class.getName(), "Steve").redirectError(ProcessBuilder.Redirect.DISCARD).start();
    }

    @After
    public void stop() {
        game.destroyForcibly();
    }

    @Test
    public void joiningOpensTheChannelThatAnswersEachCommandInOrder() throws Exception {
        assertArrayEquals(new String[] {STEVE[0], "Unknown or incomplete command: nothing"},
                send(19537, "{\"type\":\"commands\",\"commands\":[\"list\",\"nothing\"]}"));
    }

    @Test
    public void aRequestThatIsNotJsonReachesThePlayerAndTheChannelAnswersTheNext() throws Exception {
        connect(19537).getOutputStream().write("hello".getBytes(UTF_8));
        assertArrayEquals(STEVE, send(19537, LIST));
        game.getOutputStream().close();

        assertTrue("leaving closes the channel, and the game ends", game.waitFor(10, TimeUnit.SECONDS));
        // one for the request that isn't JSON, one for the channel closing as he leaves
        assertEquals("[CHAT] SOCKET ERROR\n[CHAT] SOCKET ERROR\n", new String(game.getInputStream().readAllBytes(), UTF_8));
    }

    @Test
    public void aTypedPortOpensTheChannelThereAndLeavingClosesIt() throws Exception {
        game.getOutputStream().write("/socket 19541\n".getBytes(UTF_8));
        game.getOutputStream().flush();
        assertArrayEquals(STEVE, send(19541, LIST));
        game.getOutputStream().close();

        for (int tries = 1; tries < 50; tries++, Thread.sleep(100)) {
            try (Socket socket = new Socket("127.0.0.1", 19541)) {
            } catch (IOException closed) {
                return;
            }
        }
        throw new AssertionError("leaving closes the channel");
    }

    private static String[] send(int port, String request) throws Exception {
        try (Socket socket = connect(port)) {
            socket.getOutputStream().write(request.getBytes(UTF_8));
            return new Gson().fromJson(new JsonReader(new InputStreamReader(socket.getInputStream(), UTF_8)), String[].class);
        }
    }

    private static Socket connect(int port) throws Exception {
        for (int tries = 1; ; tries++, Thread.sleep(100)) {
            try {
                Socket socket = new Socket("127.0.0.1", port);
                socket.setSoTimeout(10_000);
                return socket;
            } catch (IOException e) {
                if (tries == 100) {
                    throw e;
                }
            }
        }
    }
}
