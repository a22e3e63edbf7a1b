// Stand-in for the fridge appliance on the LAN (HomeDevice.IP/PORT): a TCP server on 127.0.0.1 that keeps the fridge's state.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the fridge's 25-byte control/status body. A query frame (command type 3) is answered with
 * it; a control frame (command type 2) sets its control bytes (0-14) and is answered with the new
 * body; each change of the body also goes to every connection as a run report (command type 2).
 * Its frames are 0xAA, the length of the rest, device type 0xEA, six zero bytes, protocol 0,
 * command type, body, and a checksum that makes bytes 1 to the end sum to 0. The app's frames are
 * read by the body size of their command type (1 for a query, 25 for a control), since their
 * length byte also counts the app's appliance id.
 */
public class FridgeAppliance {
	private static final byte DEVICE_TYPE = (byte) 0xEA;
	private static final int CONTROL_BYTES = 15;

	private final byte[] mBody = new byte[25];
	private final List<Socket> mClients = new CopyOnWriteArrayList<Socket>();
	private ServerSocket mServer;

	public FridgeAppliance() {
		mBody[1] = 0x04;      // smart mode
		mBody[2] = 0x65;      // freezer step 6 (-18 °C), fridge room level 5
		mBody[3] = 19;        // left variable room set to 0 °C
		mBody[4] = 19;        // right variable room set to 0 °C
		mBody[5] = 2;         // variable room mode: zero degree fresh
		mBody[17] = 110;      // fridge room 5 °C (raw = 100 + 2 * °C)
		mBody[18] = 64;       // freezer -18 °C
		mBody[19] = 100;      // variable room 0 °C
	}

	/** Starts on a free port of 127.0.0.1 and returns the port. */
	public int start() throws IOException {
		mServer = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				accept();
			}
		}, "FridgeAppliance");
		thread.setDaemon(true);
		thread.start();
		return getPort();
	}

	public int getPort() {
		return mServer.getLocalPort();
	}

	/** Closes the server and its connections. */
	public void stop() throws IOException {
		mServer.close();
		for (Socket client : mClients) {
			client.close();
		}
	}

	/** Whether an app is connected, to get the reports. */
	public boolean isConnected() {
		return !mClients.isEmpty();
	}

	/** A copy of the control/status body. */
	public synchronized byte[] getBody() {
		return mBody.clone();
	}

	/** The rooms' sensors read new temperatures, which the fridge reports. */
	public void setTemperatures(int fridgeRoom, int freezer) throws IOException {
		byte[] report;
		synchronized (this) {
			mBody[17] = (byte) (100 + 2 * fridgeRoom);
			mBody[18] = (byte) (100 + 2 * freezer);
			report = frame((byte) 2, mBody);
		}
		report(report);
	}

	private void accept() {
		try {
			while (true) {
				final Socket client = mServer.accept();
				mClients.add(client);
				if (mServer.isClosed()) {
					client.close(); // accepted while stop closed the others
				}
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						serve(client);
					}
				}, "FridgeAppliance client");
				thread.setDaemon(true);
				thread.start();
			}
		} catch (IOException e) {
			// closed by stop
		}
	}

	private void serve(Socket client) {
		try {
			DataInputStream input = new DataInputStream(client.getInputStream());
			while (true) {
				byte[] header = new byte[10];
				input.readFully(header, 0, 1);
				if (header[0] != (byte) 0xAA) {
					continue;
				}
				input.readFully(header, 1, 9);
				byte command = header[9];
				byte[] body = new byte[command == 2 ? mBody.length : 1];
				input.readFully(body);
				input.readByte();
				byte[] report = null;
				byte[] answer;
				synchronized (this) {
					if (command == 2 && !Arrays.equals(Arrays.copyOf(body, CONTROL_BYTES), Arrays.copyOf(mBody, CONTROL_BYTES))) {
						System.arraycopy(body, 0, mBody, 0, CONTROL_BYTES);
						report = frame(command, mBody);
					}
					answer = frame(command, mBody);
				}
				if (command == 2 || command == 3) {
					send(client, answer);
				}
				if (report != null) {
					report(report);
				}
			}
		} catch (IOException e) {
			mClients.remove(client);
		}
	}

	private void report(byte[] frame) {
		for (Socket client : mClients) {
			try {
				send(client, frame);
			} catch (IOException e) {
				mClients.remove(client);
			}
		}
	}

	private static void send(Socket client, byte[] frame) throws IOException {
		OutputStream output = client.getOutputStream();
		synchronized (output) {
			output.write(frame);
			output.flush();
		}
	}

	private static byte[] frame(byte command, byte[] body) {
		byte[] frame = new byte[body.length + 11];
		frame[0] = (byte) 0xAA;
		frame[1] = (byte) (frame.length - 1);
		frame[2] = DEVICE_TYPE;
		frame[9] = command;
		System.arraycopy(body, 0, frame, 10, body.length);
		int sum = 0;
		for (int i = 1; i < frame.length - 1; i++) {
			sum += frame[i];
		}
		frame[frame.length - 1] = (byte) -sum;
		return frame;
	}
}
