/*
 * Stand-in for the device (not part of the app): the print-data socket on port 54090. It accepts
 * the stream of a print job, keeps the PJL job name, the language and the bytes for the job, and
 * only after the end of the stream reports the job's states (processing, completed).
 */
package jp.co.velralio.devicestub;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The print-data socket of the device stand-in. */
final class PrintDataStub implements Runnable {

	private static final String TAG = "DeviceStub";
	/** the port the app streams to */
	static final int PORT = Integer.getInteger("devicestub.print.port", 54090);
	private static final Pattern JOB_NAME = Pattern.compile("@PJL JOB NAME = \"([^\"]*)\"");
	private static final Pattern LANGUAGE = Pattern.compile("@PJL ENTER LANGUAGE = ([A-Za-z0-9_]+)");
	private static final Pattern FILESIZE = Pattern.compile("FILESIZE = ([0-9]+)");

	private final DeviceStub mDevice;
	private final ServerSocket mServer;
	private final Thread mThread;

	PrintDataStub(DeviceStub device) throws IOException {
		mDevice = device;
		mServer = new ServerSocket();
		mServer.setReuseAddress(true);
		mServer.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
		mThread = new Thread(this, "devicestub-printdata");
		mThread.setDaemon(true);
		mThread.start();
	}

	void stop() {
		try {
			mServer.close();
		} catch (IOException e) {
			// closed
		}
	}

	@Override
	public void run() {
		while (!mServer.isClosed()) {
			try {
				final Socket s = mServer.accept();
				Thread t = new Thread(() -> receive(s), "devicestub-printdata-job");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	/** the oldest job that was told to stream and has no data yet */
	private PrintJobStub waitingJob() {
		synchronized (mDevice.printJobs) {
			for (PrintJobStub j : mDevice.printJobs) {
				if (!j.dataCompleted && j.received.size() == 0 && !"canceled".equals(j.status)) {
					return j;
				}
			}
		}
		return null;
	}

	private void receive(Socket s) {
		PrintJobStub job = waitingJob();
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		try (Socket socket = s; InputStream in = socket.getInputStream()) {
			byte[] buf = new byte[64 * 1024];
			int n;
			while ((n = in.read(buf)) >= 0) {
				all.write(buf, 0, n);
				if (job != null) {
					synchronized (job.received) {
						job.received.write(buf, 0, n);
					}
				}
			}
		} catch (IOException e) {
			Log.w(TAG, "print data: " + e);
		}
		Log.i(TAG, "print data: " + all.size() + " bytes for job " + (job == null ? null : job.id));
		if (job == null) {
			return;
		}
		parse(job, all.toByteArray());
		dataEnded(mDevice, job);
	}

	/** reads the PJL name and language (SJIS) and the image sizes of the stream's header lines */
	static void parse(PrintJobStub job, byte[] data) {
		// the PJL lines are ASCII but for the name; the file bytes between them are read as text only
		// to find the header lines
		String text = new String(data, Charset.forName("Shift_JIS"));
		Matcher m = JOB_NAME.matcher(text);
		if (m.find()) {
			job.pjlName = m.group(1);
		}
		m = LANGUAGE.matcher(text);
		if (m.find()) {
			job.language = m.group(1);
		}
		if ("MEDIAPRINTTIFF".equals(job.language)) {
			String ascii = new String(data, Charset.forName("ISO-8859-1"));
			int from = 0;
			int begin;
			while ((begin = ascii.indexOf("@PPL IMAGEINFO BEGIN\n", from)) >= 0) {
				Matcher f = FILESIZE.matcher(ascii);
				int end = ascii.indexOf("@PPL IMAGEINFO END\n", begin);
				if (end < 0 || !f.find(begin) || f.start() > end) {
					break;
				}
				long size = Long.parseLong(f.group(1));
				job.imageSizes.add(size);
				from = (int) Math.min(ascii.length(), end + "@PPL IMAGEINFO END\n".length() + size);
			}
		}
	}

	/** the job's data is complete: report processing then the end state (unless it was canceled) */
	static void dataEnded(DeviceStub device, PrintJobStub job) {
		job.dataCompleted = true;
		device.later(100, () -> {
			if (!"canceled".equals(job.status)) {
				job.status = "processing";
				device.sdkService.sendJobEvent(SdkServiceStub.PRINT_JOB_EVENT, RestStub.printJobStatus(job));
			}
		});
		device.later(300, () -> {
			String end = device.printJobEnd;
			if (!"canceled".equals(job.status) && end != null) {
				job.status = end;
				device.sdkService.sendJobEvent(SdkServiceStub.PRINT_JOB_EVENT, RestStub.printJobStatus(job));
			}
		});
	}
}
