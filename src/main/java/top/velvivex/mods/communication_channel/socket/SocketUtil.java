/*
 * Runs a background thread that listens on a loopback port and takes one connection at a time. It
 * reads one JSON value from each connection. When the value's type is "commands", it runs the
 * listed commands and replies through the static clientSkt and outputs, which Commands and
 * CmdOutPut fill and send. Requests are therefore served strictly in order. The loop stops once
 * the ServerSocket is closed.
 */
package top.velvivex.mods.communication_channel.socket;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.mojang.brigadier.context.CommandContext;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import net.minecraft.class_2168;
import net.minecraft.class_2561;

import top.velvivex.mods.communication_channel.CommunicationChannel;
import top.velvivex.mods.communication_channel.command.CmdOutPut;
import top.velvivex.mods.communication_channel.command.Commands;
import top.velvivex.mods.communication_channel.elements.Control;
import top.velvivex.mods.communication_channel.elements.ControlUtil;

public class SocketUtil extends Thread {
    private CommandContext<class_2168> context;

    private int port;
    public ServerSocket socket;
    public static Socket clientSkt;
    public static ArrayList<String> outputs;

    private static Gson gson;

    public SocketUtil(CommandContext<class_2168> context, int port) throws IOException {
        this.context = context;
        gson = new Gson();

        this.port = port;
        // Binding here rather than in run makes a busy port fail the /socket command itself; up to
        // 50 pending connections can queue.
        this.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());

        this.setName("通信通道Socket线程");
    }

    @Override
    public void run() {
        CommunicationChannel.LOGGER.info("Socket已启动，端口号：" + port);

        ControlUtil controlUtil = new ControlUtil();
        boolean stop = false;
        while (!stop) {
            try {
                // Checked before each accept, so closing the socket from PlayerEvent.quit or a new
                // /socket ends the loop.
                if (socket.isClosed()) {
                    CommunicationChannel.LOGGER.info("Socket关闭");
                    stop = true;
                    break;
                }

                clientSkt = socket.accept();

                CommunicationChannel.LOGGER.info("主机连接： " + clientSkt.getRemoteSocketAddress());

                // Reads a single JSON value from the stream and turns it back into a string for
                // ControlUtil.
                String data = JsonParser.parseReader(new JsonReader(new InputStreamReader(clientSkt.getInputStream()))).toString();

                CommunicationChannel.LOGGER.info(data);

                Control control = controlUtil.parseJson(data);

                switch (control.getType()) {
                    case "commands" -> Commands.runCommands(context, control.getCommands(), new CmdOutPut());
                }
            } catch (Exception e) {
                // Any failure, including the exception raised when the socket is closed, is
                // reported as SOCKET ERROR and the loop goes on to the closed check.
                context.getSource().method_44023().method_43496(class_2561.method_30163("SOCKET ERROR"));
                e.printStackTrace();
            }
        }

        CommunicationChannel.LOGGER.info("线程关闭");
    }

    public static void send() throws IOException {
        DataOutputStream dos = new DataOutputStream(clientSkt.getOutputStream());
        CommunicationChannel.LOGGER.info(gson.toJson(outputs));
        // For outputs holding "a" and "b", this writes ["a","b"] as UTF-8 with no length prefix;
        // closing clientSkt marks the end of the reply.
        dos.write(gson.toJson(outputs).getBytes(StandardCharsets.UTF_8));
        dos.flush();
        clientSkt.close();
    }

    public static void appendOutput(String output) {
        outputs.add(output);
    }
}
