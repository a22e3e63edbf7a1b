/*
 * Three threads meet here: the notice thread queues requests in doDisposeNotice, RemoteAsync's
 * runner opens the connection and blocks in send, and one reader thread per connection parses the
 * incoming frames. mSocket, mCommandType and mAnswer are guarded by the object's monitor. send
 * sets the awaited command type before writing, answer fills mAnswer and wakes it, and close
 * clears mSocket and wakes it too, so a waiting send ends on an answer, a lost connection or the
 * timeout. A frame that no request claims goes to inform.
 */
package com.branoro.ai.appliances.remote;

import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeListener;
import com.branoro.ai.appliances.common.NoticeMatcher;
import com.branoro.ai.appliances.datas.DataBodyDevBytesAppliances;
import com.branoro.ai.appliances.datas.DataHeaderAppliances;
import com.branoro.ai.appliances.datas.DataMessageAppliances;
import com.branoro.ai.appliances.datas.HomeDevice;
import com.branoro.ai.appliances.datas.IDataHeaderAppliances;
import com.branoro.ai.appliances.utility.BodyManager;
import com.branoro.ai.appliances.utility.HelperLog;
import com.branoro.ai.appliances.utility.PropertyManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;

/**
 * Module 4's appliance side. The device I/O requests that PluginSlave forwards (75104, 75211,
 * 75312) go one at a time, on RemoteAsync's runner, to the appliance at HomeDevice.IP/PORT
 * (settings PropertyManager.HOME_DEVICE_IP/PORT) over TCP, as the device frame that
 * BodyManager.parcel builds. The appliance's next frame of the same command type answers the
 * request, with the request's message type plus MSG_TYPE_ADDEND; no frame within 10 s answers
 * RESULT_TIMEOUT, a lost or refused connection RESULT_NET_CONNECT_FAILED. The report listens
 * (74102) and ignores (74103) are kept by a NoticeListener; any other frame of the appliance is a
 * run report that informs the listens of its device type and message type (68 for an exception
 * report, command type 6; 64 otherwise). The appliance's frames are read by their length byte,
 * which counts the bytes after the start byte.
 */
public class RemoteDeviceIO extends RemoteAsync implements IDataHeaderAppliances {
	private static final String TAG = "RemoteDeviceIO";

	/**
	 * Used twice, as the connect timeout and as the longest wait for an answer in send.
	 */
	private static final long ANSWER_TIMEOUT = 10000L;

	private NoticeListener mNoticeListener = new NoticeListener(this);
	private Socket mSocket;
	/** The command type that the request on the wire waits for, or -1. */
	private int mCommandType = -1;
	/**
	 * Reset to null at the start of each send, so null at the end means no answer arrived.
	 */
	private byte[] mAnswer;

	public RemoteDeviceIO() {
		super();
		// The report listen uses STATUS_REQUEST_MULTI, the status that inform searches the held
		// listens by; the other ids are plain requests.
		addNoticeMatcher(ID_DEVICE_REPORT_LISTEN, STATUS_REQUEST_MULTI);
		addNoticeMatcher(ID_DEVICE_REPORT_IGNORE, STATUS_REQUEST);
		addNoticeMatcher(ID_PLUGIN_DEVICE_IO, STATUS_REQUEST);
		addNoticeMatcher(ID_CARD_DEVICE_IO, STATUS_REQUEST);
		addNoticeMatcher(ID_PLUGIN_DEVICE_LAN, STATUS_REQUEST);
		// These register the listen id and the ignore id with mNoticeListener before any notice
		// arrives.
		mNoticeListener.listen(new Notice(0, 0, ID_DEVICE_REPORT_LISTEN, STATUS_REQUEST_MULTI, 0L));
		mNoticeListener.ignore(new Notice(0, 0, ID_DEVICE_REPORT_IGNORE, STATUS_REQUEST, 0L));
	}

	@Override
	protected int doDisposeNotice(Notice notice) {
		switch (notice.mId) {
			case ID_DEVICE_REPORT_LISTEN:
				mNoticeListener.disposeNotice(notice);
				// the connection is opened for the reports to come in
				postNotice(notice, this);
				return RESULT_OKAY;
			case ID_DEVICE_REPORT_IGNORE:
				mNoticeListener.disposeNotice(notice);
				return RESULT_OKAY;
			case ID_PLUGIN_DEVICE_IO:
			case ID_CARD_DEVICE_IO:
			case ID_PLUGIN_DEVICE_LAN:
				// Device I/O requests only queue here and return at once; the answer comes later
				// as a separate notice posted by asyncDisposeNotice.
				postNotice(notice, this);
				return RESULT_OKAY;
			default:
				return super.doDisposeNotice(notice);
		}
	}

	@Override
	public int asyncDisposeNotice(Notice notice) {
		Socket socket = connect();
		if (notice.mId == ID_DEVICE_REPORT_LISTEN) {
			// A listen needs only the open connection, so the reader thread can receive reports;
			// nothing is written for it.
			return socket == null ? RESULT_NET_CONNECT_FAILED : RESULT_OKAY;
		}
		DataMessageAppliances request = (DataMessageAppliances) notice.mData;
		// If the connection can't be opened, send is skipped and answer stays null, which leads to
		// RESULT_NET_CONNECT_FAILED below.
		byte[] answer = socket == null ? null : send(socket, new BodyManager().parcel(request));
		Notice noticeRes = new Notice(notice).reverseModule().feedbackStatus();
		if (answer != null) {
			noticeRes.setResult(RESULT_OKAY).setData(toMessage(request,
					(short) (request.mMessageType | MSG_TYPE_ADDEND), answer));
		} else {
			// A socket that is still open means the wait ran out; a failed connection has already
			// been closed by close, so isClosed tells a lost connection from a slow appliance.
			noticeRes.setResult(socket != null && !socket.isClosed() ? RESULT_TIMEOUT : RESULT_NET_CONNECT_FAILED);
		}
		return postNotice(noticeRes);
	}

	/** Writes the frame and waits for its answer; null when none comes or the connection ends. */
	private synchronized byte[] send(Socket socket, byte[] frame) {
		// This must be set before the write: answer only claims frames whose byte 9, the command
		// type, equals it, and a fast reply then waits on the monitor until wait releases it.
		mCommandType = frame[9];
		mAnswer = null;
		try {
			socket.getOutputStream().write(frame);
			long end = System.currentTimeMillis() + ANSWER_TIMEOUT;
			// wait releases the monitor so that answer and close can run; the loop checks again
			// after each wake, and mSocket != socket means close has ended this connection.
			while (mAnswer == null && mSocket == socket && System.currentTimeMillis() < end) {
				wait(end - System.currentTimeMillis());
			}
		} catch (Exception e) {
			HelperLog.log(TAG, "send", RESULT_EXCEPTION_IO, "e:" + e);
			// Closing clears mSocket, so the next request opens a new connection.
			close(socket);
		}
		// Cleared on every exit, so a late frame of the same command type goes to inform instead
		// of being taken as an answer.
		mCommandType = -1;
		return mAnswer;
	}

	/** The open connection, opened first if there is none; null when it can't be opened. */
	private synchronized Socket connect() {
		if (mSocket == null) {
			String ip = PropertyManager.getConfig(PropertyManager.HOME_DEVICE_IP);
			String port = PropertyManager.getConfig(PropertyManager.HOME_DEVICE_PORT);
			try {
				final Socket socket = new Socket();
				// An empty setting falls back to HomeDevice's address and port; a non-empty port
				// is parsed as a decimal number.
				socket.connect(new InetSocketAddress(ip.isEmpty() ? HomeDevice.IP : ip,
						port.isEmpty() ? HomeDevice.PORT : Integer.parseInt(port)), (int) ANSWER_TIMEOUT);
				// mSocket is set only after connect succeeds, so a failed attempt leaves it null
				// and the next request tries again.
				mSocket = socket;
				// Each reader gets its own socket, so the reader of an old connection closes only
				// that socket and never a newer one.
				new Thread(new Runnable() {
					@Override
					public void run() {
						read(socket);
					}
				}, TAG).start();
			} catch (IOException e) {
				HelperLog.log(TAG, "connect", RESULT_NET_CONNECT_FAILED, "ip:" + ip + ", port:" + port + ", e:" + e);
			}
		}
		return mSocket;
	}

	private synchronized void close(Socket socket) {
		try {
			socket.close();
		} catch (IOException e) {
			HelperLog.log(TAG, "close", RESULT_EXCEPTION_IO, "e:" + e);
		}
		// Only the current connection is forgotten; notifyAll wakes a send waiting on it, so it
		// returns null now instead of at the timeout.
		if (mSocket == socket) {
			mSocket = null;
			notifyAll();
		}
	}

	/** Reads the appliance's frames until the connection ends. */
	private void read(Socket socket) {
		try {
			DataInputStream input = new DataInputStream(socket.getInputStream());
			while (true) {
				// Bytes are skipped up to the next 0xAA start byte, so the stream falls back into
				// step after stray bytes.
				if (input.readByte() != (byte) 0xAA) {
					continue;
				}
				int length = input.readUnsignedByte();
				// Example: a length byte of 0x20 gives a 33-byte frame, the start byte plus 32, of
				// which 31 are still to be read after the length byte.
				byte[] frame = new byte[length + 1];
				frame[0] = (byte) 0xAA;
				frame[1] = (byte) length;
				input.readFully(frame, 2, length - 1);
				// A frame reaches the listens only if no waiting request claims it.
				if (!answer(frame)) {
					inform(frame);
				}
			}
		} catch (Exception e) {
			// End of stream or a closed socket ends the loop, and close then releases any waiting
			// send.
			close(socket);
		}
	}

	/** Hands the frame to the request on the wire if it waits for its command type. */
	private synchronized boolean answer(byte[] frame) {
		// mCommandType is reset on a claim, so a second frame of the same type during the same
		// wait goes to inform.
		if (mCommandType != frame[9]) {
			return false;
		}
		mAnswer = frame;
		mCommandType = -1;
		notifyAll();
		return true;
	}

	/** Answers each report listen of the frame's device type and message type with its own copy. */
	private void inform(byte[] frame) {
		short messageType = frame[9] == 6 ? MSG_TYPE_DEV_RUN_REPORT_NEED_RESP : MSG_TYPE_DEV_RUN_REPORT;
		Notice[] listens = getNotices(new NoticeMatcher(ID_DEVICE_REPORT_LISTEN, STATUS_REQUEST_MULTI));
		for (int i = 0; listens != null && i < listens.length; i++) {
			DataMessageAppliances listen = (DataMessageAppliances) listens[i].mData;
			// Byte 2 is compared with the listen's device type. Example: a frame whose byte 9 is 6
			// reaches only listens whose message type is MSG_TYPE_DEV_RUN_REPORT_NEED_RESP.
			if (listen.mDeviceType == frame[2] && listen.mMessageType == messageType) {
				postNotice(new Notice(listens[i]).reverseModule().feedbackStatus().setResult(RESULT_OKAY)
						.setData(toMessage(listen, messageType, frame)));
			}
		}
	}

	/** The frame split as DevBodyManager does: the header's device, and the command type and body. */
	private static DataMessageAppliances toMessage(DataHeaderAppliances header, short messageType, byte[] frame) {
		DataMessageAppliances message = new DataMessageAppliances(header);
		message.mMessageType = messageType;
		// The body runs from byte 10 to the one before last, leaving out the final byte; a 33-byte
		// frame gives bytes 10..31, which is 22 bytes.
		message.mDataBody = new DataBodyDevBytesAppliances(frame[9], Arrays.copyOfRange(frame, 10, frame.length - 1));
		return message;
	}
}
