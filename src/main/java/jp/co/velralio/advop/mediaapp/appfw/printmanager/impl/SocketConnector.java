/*
 * Streams file contents to a TCP endpoint in fixed-size chunks. execute opens the file, resolves
 * the host, connects with retries and writes an optional header. It then starts a chain of
 * runnables submitted through SystemFacade.putFunction under HandlerID.CORE: each runSendData step
 * sleeps, moves one buffer of data and resubmits itself, and runClose ends the chain. executeJpeg
 * sends several JPEG files over one connection, each preceded by a JpegHeadGenerator header
 * carrying its length, with runClose advancing mFileCount to the next file. The isStopped flag is
 * shared by all of these: stopStream and close set it, and the next step then winds down.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager.impl;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.system.HandlerID;
import jp.co.velralio.advop.mediaapp.system.SystemFacade;

public class SocketConnector {

    private static final String CNAME = "SocketConnector";

    // connect retry settings
    private static final int RETRY_COUNT = 5;
    /**
     * Milliseconds slept between connect attempts; with RETRY_COUNT 5 there are at most five
     * attempts and four sleeps, so an unreachable host fails after at least 40 seconds.
     */
    private static final int WAIT_VALUE = 10000;

    // default values
    private static final String DEFAULT_HOST_NAME = "gw.machine.address";
    public static final int DEFAULT_PORT = 54090;
    /**
     * 131072 bytes, the default chunk size per runSendData step.
     */
    private static final int DEFAULT_BUFFER_SIZE = 1024 * 128;

    /**
     * When set, runClose writes this after each file's data, so in JPEG mode it follows every
     * file, not just the last.
     */
    private byte[] endByte_ = null;

    /**
     * The reusable chunk buffer; its length caps the bytes moved per step.
     */
    private final byte[] readBufferSize_;

    private Socket socket_;
    private final String hostName_;
    private final int port_;
    private InetAddress inetAddress_;
    BufferedOutputStream outputStream_;
    private final String filePath_;
    private InputStream inputStream_;

    /**
     * Milliseconds slept before every chunk read; the four-argument constructor leaves it at 0.
     */
    private int waitTime_;

    /**
     * True from construction until sending begins, and again after close or stopStream;
     * runSendData and runClose check it between steps.
     */
    private AtomicBoolean isStopped;
    /**
     * Counts chunks written, not bytes; it is only logged when a stop is seen.
     */
    AtomicInteger WriteCount_;
    AtomicInteger mFileCount = new AtomicInteger(0);
    /**
     * Null unless executeJpeg ran; runClose uses a non-null list to pick multi-file handling.
     */
    List <String> mJpegPathList = null;

    /**
     * Uses the default host, port and 128 KiB buffer; only the file and wait time come from the
     * caller.
     */
    public SocketConnector(final String filePath, final int waitTime) {
        hostName_ = DEFAULT_HOST_NAME;
        port_ = DEFAULT_PORT;
        readBufferSize_ = new byte[DEFAULT_BUFFER_SIZE]; // 128K
        filePath_ = filePath;
        waitTime_ = 0;
        isStopped = new AtomicBoolean(true);
        outputStream_ = null;
        WriteCount_ = new AtomicInteger(0);
        waitTime_ = waitTime;
        initialize();
        Logger.d(CNAME, "SocketConnector hostName=" + hostName_ + ", port=" + port_ + ", bufferSize="
                + readBufferSize_.length);
    }

    /**
     * A bufferSize of 0 is accepted, but then each read returns 0 and the first step ends the
     * transfer.
     */
    public SocketConnector(final String hostName, final int port, final int bufferSize, final String filePath) {
        hostName_ = hostName;
        port_ = port;
        readBufferSize_ = new byte[bufferSize];
        filePath_ = filePath;
        waitTime_ = 0;
        isStopped = new AtomicBoolean(true);
        outputStream_ = null;
        WriteCount_ = new AtomicInteger(0);
        initialize();
        Logger.d(CNAME, "SocketConnector hostName=" + hostName + ", port=" + port + ", bufferSize=" + bufferSize);
    }

    public void setEndByte(byte[] endByte) {
        endByte_ = endByte;
    }

    /**
     * Both constructors call this, leaving the connector stopped with no streams or socket until
     * an execute method runs.
     */
    private void initialize() {
        inputStream_ = null;
        inetAddress_ = null;
        socket_ = null;
        isStopped.set(true);
        outputStream_ = null;
        WriteCount_.set(0);
    }

    /**
     * execute Socket
     * 
     * @throws IOException
     */
    public void execute() throws IOException {
        execute(null);
    }

    /**
     * execute Socket
     * 
     * @param header
     *            : include header
     * @throws IOException
     */
    public void execute(byte[] header) throws IOException {
        // The file is opened before the host is resolved, so a missing file fails without any
        // network work; a failure in either step or in connect closes whatever was opened before
        // rethrowing.
        try {
            setup();
            connect();
        } catch (final IOException e) {
            close();
            throw e;
        }
        // Kept outside the try because startSend handles its own failures by submitting runClose.
        startSend(header);
    }

    public void executeJpeg(byte[] header, List <String> fileList) throws IOException {
        // No file is opened up front; startJpegSend opens each JPEG in turn.
        setupInetAddr();
        connect();
        sendMultiJpeg(header, fileList);
    }

    /**
     * set up InputStream
     * 
     * @throws IOException
     */
    private void setup() throws IOException {
        Logger.d(CNAME, "SocketConnector setup Start");
        // set up InputStream
        try {
            inputStream_ = new BufferedInputStream(new FileInputStream(filePath_));
        } catch (final FileNotFoundException e) {
            Logger.d(CNAME, e.getMessage());
            throw new IOException("FileNotFoundException\n " + e.getMessage() + ", filePath=" + filePath_);
        }
        setupInetAddr();
    }

    private void setupInetAddr() throws IOException {
        // set up InetAddress
        try {
            inetAddress_ = InetAddress.getByName(hostName_);
            Logger.d(CNAME, "Socket Print: user setting=" + hostName_ + ", getIpAddress="
                    + inetAddress_.getHostAddress());
        } catch (final UnknownHostException e) {
            Logger.d(CNAME, e.getMessage());
            throw new IOException("UnknownHostException\n " + e.getMessage() + ", hostName=" + hostName_);
        }
        Logger.d(CNAME, "SocketConnector setup End");
    }

    /**
     * connect
     * 
     * @throws IOException
     */
    private void connect() throws IOException {
        Logger.d(CNAME, "SocketConnector connect Start");
        // connect
        for (int count = 0; count < RETRY_COUNT; count++) {
            try {
                Logger.d(CNAME, "SocketConnector connect count:" + count);
                socket_ = new Socket(inetAddress_, port_);
                break;
            } catch (final IOException e) {
                Logger.d(CNAME, e.getMessage());
                if (count < (RETRY_COUNT - 1)) {
                    try {
                        Thread.sleep(WAIT_VALUE);
                    } catch (final InterruptedException e1) {
                        Logger.d(CNAME, e1.getMessage());
                    }
                } else {
                    throw new IOException("IOException\n " + e.getMessage());
                }
            }

        }
        Logger.d(CNAME, "SocketConnector connect End");
    }

    private void sendMultiJpeg(byte[] header, List <String> pathList) throws IOException {
        Logger.d(CNAME, "SocketConnector send Start contain header");
        // send
        mFileCount.set(0);
        mJpegPathList = pathList;
        try {
            outputStream_ = new BufferedOutputStream(socket_.getOutputStream());
            outputStream_.write(header);
        } catch (final IOException e) {
            close();
            throw e;
        }
        // Cleared only after the header is written. If that write throws, the connection is
        // closed and the exception goes to the caller.
        isStopped.set(false);
        startJpegSend();
    }

    private void startJpegSend() throws IOException {
        Logger.i(CNAME, "startJpegSend");
        try {
            // mFileCount selects the file; the stream is opened before File.length() is read, so a
            // missing file throws here rather than sending a zero length.
            String path = mJpegPathList.get(mFileCount.get());
            Logger.i(CNAME, "jpeg stream start");
            inputStream_ = new BufferedInputStream(new FileInputStream(path));
            File input_file = new File(path);
            outputStream_.write(JpegHeadGenerator.getHeaderStart());
            Logger.i(CNAME, "length" + input_file.length());
            // The header is written in three parts around the file's byte length; the body bytes
            // then follow through runSendData.
            outputStream_.write(JpegHeadGenerator.getFileSize(input_file.length()));
            outputStream_.write(JpegHeadGenerator.getHeaderEnd());
            SystemFacade sf = MediaAppApplication.getIns().getSystemFacade();
            sf.putFunction(HandlerID.CORE, runSendData);
        } catch (IOException e) {
            Logger.d(CNAME, e.getMessage());
            SystemFacade sf = MediaAppApplication.getIns().getSystemFacade();
            sf.putFunction(HandlerID.CORE, runClose);
            throw new IOException("IOException\n " + e.getMessage());
        }
    }

    private void startSend(byte[] header) throws IOException {
        Logger.i(CNAME, "startSend");
        try {
            isStopped.set(false);
            outputStream_ = new BufferedOutputStream(socket_.getOutputStream());
            if (header != null) {
                outputStream_.write(header);
            }

            SystemFacade sf = MediaAppApplication.getIns().getSystemFacade();
            sf.putFunction(HandlerID.CORE, runSendData);
        } catch (IOException e) {
            Logger.d(CNAME, e.getMessage());
            SystemFacade sf = MediaAppApplication.getIns().getSystemFacade();
            sf.putFunction(HandlerID.CORE, runClose);
            throw new IOException("IOException\n " + e.getMessage());
        }
    }

    /**
     * Performs one transfer step. On a stop request it submits runClose; otherwise it sleeps
     * waitTime_, reads up to one buffer, writes exactly the bytes read and resubmits itself. For
     * example, with the 128 KiB buffer and a 300 KiB file whose reads fill the buffer, three steps
     * write 128, 128 and 44 KiB and WriteCount_ ends at 3; the fourth read returns -1 and submits
     * runClose.
     */
    Runnable runSendData = new Runnable() {

        @Override
        public void run() {
            if (isStopped.get()) {
                Logger.d(CNAME, "SocketConnector read/write stopped!!!! user stopped streaming data." + WriteCount_.get());
                SystemFacade sf = MediaAppApplication.getIns().getSystemFacade();
                sf.putFunction(HandlerID.CORE, runClose);
            } else {
                try {
                    Thread.sleep(waitTime_);
                } catch (final InterruptedException e) {
                    Logger.e(CNAME, "Thread.sleep(mWaitTime" + waitTime_ + ")");
                }

                try {
                    final int length = inputStream_.read(readBufferSize_);
                    // End of file (-1) and a zero-length read both end the file by submitting
                    // runClose.
                    if (length <= 0) {
                        SystemFacade sf = MediaAppApplication.getIns().getSystemFacade();
                        sf.putFunction(HandlerID.CORE, runClose);
                    } else {
                        outputStream_.write(readBufferSize_, 0, length);
                        WriteCount_.getAndIncrement();

                        SystemFacade sf = MediaAppApplication.getIns().getSystemFacade();
                        sf.putFunction(HandlerID.CORE, runSendData);
                    }
                } catch (IOException e) {
                    Logger.i(CNAME, "stream error!!");
                    e.printStackTrace();
                    Logger.d(CNAME, e.getMessage());
                    SystemFacade sf = MediaAppApplication.getIns().getSystemFacade();
                    sf.putFunction(HandlerID.CORE, runClose);

                }

            }

        }

    };

    /**
     * Finishes one file: writes endByte_ if set, then in JPEG mode advances mFileCount and starts
     * the next file unless all are sent or a stop was requested; otherwise it tears down the
     * connection with close.
     */
    Runnable runClose = new Runnable() {

        @Override
        public void run() {
            Logger.d(CNAME, "close");

            if (endByte_ != null) {
                try {
                    outputStream_.write(endByte_);
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

            if (mJpegPathList != null) {
                mFileCount.getAndIncrement();
                Logger.i(CNAME, "runClose mFileCount:" + mFileCount.get());

                // For a three-file list, the first two passes raise the count to 1 and 2 and start
                // the next file; the third raises it to 3, equal to the size, and closes.
                if ((mFileCount.get() != mJpegPathList.size()) && !isStopped.get()) {
                    // The finished file's stream is closed here because startJpegSend replaces
                    // inputStream_ with the next file's.
                    if (inputStream_ != null) {
                        try {
                            inputStream_.close();
                        } catch (final IOException e) {
                            Logger.d(CNAME, e.getMessage());
                        }
                    }
                    try {
                        startJpegSend();
                    } catch (IOException e) {
                        Logger.i(CNAME, "startJpegError!");
                        Logger.d(CNAME, e.getMessage());
                    }
                } else {
                    close();
                }
            } else {
                close();
            }

        }
    };

    /**
     * close
     */
    private void close() {
        Logger.d(CNAME, "SocketConnector close Start");
        isStopped.set(true);
        if (inputStream_ != null) {
            try {
                inputStream_.close();
            } catch (final IOException e) {
                Logger.d(CNAME, e.getMessage());
                Logger.i(CNAME, "inputstream close error!!");
            }
        }

        if (outputStream_ != null) {
            try {
                outputStream_.flush();
                outputStream_.close();
            } catch (final IOException e) {
                Logger.d(CNAME, e.getMessage());
                Logger.i(CNAME, "outputstream flush close error!!");
            }
        }

        try {
            if (socket_ != null) {
                socket_.close();
            }
        } catch (final IOException e) {
            Logger.d(CNAME, e.getMessage());
        }
        Logger.d(CNAME, "SocketConnector close End");
    }

    /**
     * Only raises the flag; the actual close happens when the next runSendData step sees it and
     * submits runClose, and in JPEG mode the flag also prevents starting further files.
     */
    public void stopStream() {
        Logger.i(CNAME, "stopStream");
        isStopped.set(true);

    }
}
