// Stands in for the Wi-Fi devices the app registers over their own access point, the infrared
// remote hub 02 and the smart plug 03: the device's TCP listener (on 127.0.0.1, the port the app
// knows the device by), which takes one command frame a connection (0xAA, a two-byte length, the
// payload; the hub adds a CRC byte) and answers with a frame of the same form. It keeps what it was
// told: the sensor setting it reports back, and each command's payload in order.
package standin.remocon;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WifiDeviceStandIn implements Closeable {
    private static final int HUB_SET_SENSOR = 0x46, HUB_GET_SENSOR = 0x48, PLUG_GET_INFO = 0x01;

    private final ServerSocket server;
    private final byte[] mac = new byte[6];
    private byte[] sensorSetting = new byte[5];
    /** The payload of each command received, in order. */
    public final List<byte[]> received = new CopyOnWriteArrayList<>();

    /** Listens on port for the device whose MAC address is the 12 hex digits given. */
    public WifiDeviceStandIn(int port, String macAddress) throws IOException {
        for (int i = 0; i < 6; i++) mac[i] = (byte) Integer.parseInt(macAddress.substring(2 * i, 2 * i + 2), 16);
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket)).start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "wifi-device-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve(Socket socket) {
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            if (in.read() != 0xAA) return;
            byte[] payload = new byte[in.readUnsignedShort()];
            in.readFully(payload);
            received.add(payload);
            byte[] answer = answer(payload);
            byte[] frame = new byte[answer.length + 3];
            frame[0] = (byte) 0xAA;
            frame[1] = (byte) (answer.length >> 8);
            frame[2] = (byte) answer.length;
            System.arraycopy(answer, 0, frame, 3, answer.length);
            OutputStream out = socket.getOutputStream();
            out.write(frame); // in one piece: the app reads what has arrived when it first sees any
            out.flush();
            while (in.read() != -1) {
                // the app closes its end once it has read the answer (or, for settings, once sent)
            }
        } catch (IOException gone) {
            // the app gave up on this connection
        }
    }

    private synchronized byte[] answer(byte[] payload) {
        int command = payload[0] & 0xFF;
        if (command == HUB_SET_SENSOR) {
            sensorSetting = java.util.Arrays.copyOfRange(payload, 1, 6);
        } else if (command == HUB_GET_SENSOR) {
            byte[] answer = new byte[6];
            answer[0] = payload[0];
            System.arraycopy(sensorSetting, 0, answer, 1, 5);
            return answer;
        } else if (command == PLUG_GET_INFO) {
            // command, status 0, the MAC address, Wi-Fi mode 1 (its access point)
            byte[] answer = new byte[9];
            answer[0] = payload[0];
            System.arraycopy(mac, 0, answer, 2, 6);
            answer[8] = 1;
            return answer;
        }
        return new byte[] {payload[0], 0}; // done
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
