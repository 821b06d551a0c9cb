/*
 * Scans a PDF file byte by byte to tell whether it is encrypted and, if so, whether the /P
 * permission value of its /Encrypt dictionary allows printing. checkEncrypt opens the file and
 * calls search_trailer to find the first "trailer << ... >>" dictionary. search_enctypt then looks
 * for "/Encrypt" from that body, or from the file start, and analyze_encrypt reads its value,
 * following "n g R" references through find_obj. All scanning methods share one cursor: the read
 * buffer, its fill size, the index in it, the file offset of the current byte, and the current and
 * previous bytes. That cursor moves only through seek_onebyte and skip_space_seek, and each search
 * resets it before scanning. While checkEncrypt runs, a power-mode listener can make the scan
 * loops pause for three seconds, and cancelCheck makes them return 3.
 */
package jp.co.velralio.advop.mediaapp.common.pdf;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;

import jp.co.velralio.advop.mediaapp.common.cheetah.impl.MonitorServiceManager;
import jp.co.velralio.advop.mediaapp.common.define.LcdMode;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

public class PDFFacadeImpl implements PDFFacade  {

    static final String CNAME = "PDFFacadeImpl";

    /**
     * Results of analyze_encrypt; search_enctypt maps them to its own codes, YESPRINT (2) to 1,
     * NOPRINT (1) to 2 and anything else to -1.
     */
    static final int ENCRYPT_ANALYZE_ERR = -1;
    static final int ENCRYPT_ANALYZE_NOPRINT = 1;
    static final int ENCRYPT_ANALYZE_YESPRINT = 2;

    // パーミッションとしてPrintはbit2をチェックします
    // bit1はパーミッションではないので注意
    static final int PRINTBITMASK = 0b00000100;

    /**
     * The file being scanned; opened by openPDF and closed by closePDF, both inside checkEncrypt.
     */
    RandomAccessFile mRandomfile = null;
    /**
     * Holds up to 65535 bytes of the file; refilled in place when mCurrentBufferPos reaches
     * mCurrentBufferSize, and reloaded from a new offset by search_enctypt and find_obj.
     */
    byte[] mCurrentBuffer = new byte[DEFAULT_BUFFER_SIZE];
    /**
     * Count of valid bytes from the last read, or -1 once a read has hit end of file.
     */
    int mCurrentBufferSize = 0;
    int mCurrentBufferPos = 0;
    /**
     * File offset of current_b; while reads succeed it equals the offset of mCurrentBuffer[0] plus
     * mCurrentBufferPos, so positions taken from it can be passed to RandomAccessFile.seek.
     */
    int mFileSeekPos = 0;
    byte current_b;
    /**
     * Previous byte; find_obj uses it to reject an object number that directly follows another
     * digit.
     */
    byte before_b = 0;

    /**
     * Volatile, so a set made by cancelCheck on another thread is seen by the scan loops, which
     * test it at each step and return 3.
     */
    volatile boolean mIsCanceled = false;

    /**
     * Set by the listener and reset at the start of checkEncrypt; each scan loop clears it just
     * before its three-second sleep, so one request causes one pause.
     */
    private volatile boolean mIsSpeedRestricted = false;

    /**
     * Object offsets already entered by analyze_encrypt during one search_enctypt call; a
     * reference leading back to one of them ends in an error instead of endless recursion.
     */
    private final Set<Integer> mVisitedObjPos = new HashSet<Integer>();

    private static final int DEFAULT_BUFFER_SIZE = 0xFFFF;
    private static final byte[] OBJ = {'o', 'b', 'j'};
    private static final byte[] TRAILER = {'t', 'r', 'a', 'i', 'l', 'e', 'r'};
    private static final byte[] ENCRYPT = {'/', 'E', 'n', 'c', 'r', 'y', 'p', 't'};
    /**
     * The byte that closes an indirect reference of the form "n g R".
     */
    private static final byte BYTE_R = 0x52;
    /**
     * Most digits read for an object number; a longer number leaves a digit as the current byte,
     * which the following whitespace check rejects.
     */
    private static final int OBJ_MAXLEN = 10;
    private static final int GEN_MAXLEN = 5;

    /**
     * Outcome of one cursor move: TRUE when a new byte is available, FALSE at end of file,
     * UNDEFINED when the read threw; loops that repeat only on TRUE stop on both of the others.
     */
    enum Result {
        TRUE,
        FALSE,
        UNDEFINED
    }

    /**
     * Registered only for the length of checkEncrypt; the silent or engine-off request sets the
     * flag that makes the next scan step sleep.
     */
    private MonitorServiceManager.IMonitorServiceListener mMonitorServiceListener = new MonitorServiceManager.IMonitorServiceListener() {
        @Override
        public void notifyPowerModeAskToSilentOrEngineOff() {
            mIsSpeedRestricted = true;
        }

        @Override
        public void notifyPowerModeResult(int prevMode, int newMode) {
            // Do nothing
        }

        @Override
        public void notifyPanelModeResult(LcdMode preMode, LcdMode newMode) {
            // Do nothing
        }
    };

    /**
     * Resets the cursor counters; the buffer itself is filled later by search_trailer's first
     * read.
     */
    private void openPDF(String path) throws FileNotFoundException {
        Logger.d(CNAME, "openPDF:" + path);
        mCurrentBufferPos = 0;
        mFileSeekPos = 0;
        current_b = 0;
        before_b = 0;
        mRandomfile = new RandomAccessFile(path, "r");
    }

    private void closePDF() {
        Logger.d(CNAME, "closePDF file:" + mRandomfile);
        if (mRandomfile != null) {
            try {
                mRandomfile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 暗号化判定を行う。
     */
    @Override
    public int checkEncrypt(String path) {

        Logger.d(CNAME, "checkEncrypt");
        int ret;
        // Drops a pause request left from an earlier call so the new scan does not begin with a
        // sleep.
        mIsSpeedRestricted = false;
        try {
            MonitorServiceManager.getInstance().addListener(mMonitorServiceListener);
            openPDF(path);
            Trailer tr = new Trailer();
            // search_trailer returns 4 both when it finds the trailer and when it reaches end of
            // file; a cancel gives 3, which skips the /Encrypt search and is returned as is.
            ret = search_trailer(tr);
            if (ret == 4) {
                if (tr.mIsFound) {
                    Logger.i(CNAME, "checkEncrypt　trailer Found.");
                    // Searches from the first byte after the trailer's "<<".
                    ret = search_enctypt(tr.mStartBodyPos, tr.mEndBodyPos);
                } else {
                    Logger.i(CNAME, "checkEncrypt　trailer NotFound.");
                    // Without a trailer dictionary the /Encrypt search starts at file offset 0.
                    mFileSeekPos = 0;
                    ret = search_enctypt(mFileSeekPos, mCurrentBufferPos);
                }
            }
            // Codes returned: 0 no /Encrypt key, 1 printing allowed, 2 printing not allowed, 3
            // canceled, -1 error or missing file.
            Logger.i(CNAME, "checkEncrypt　ret:" + ret);
        } catch (FileNotFoundException e) {
            Logger.d(CNAME, "checkEncrypt　filenotfound");
            ret =  ENCRYPT_ANALYZE_ERR;
        } finally {
            // Done in finally so the file is closed and the listener removed on every path,
            // including runtime exceptions.
            closePDF();
            MonitorServiceManager.getInstance().removeListener(mMonitorServiceListener);
        }
        return ret;
    }


    public void splitPDF() {
    }


    /**
     * Points the cursor at the first byte of a buffer just read from offset 0; mCurrentBuffer must
     * already hold that read.
     */
    private void initPos() {
        mCurrentBufferPos = 0;
        mFileSeekPos = 0;
        current_b = mCurrentBuffer[mCurrentBufferPos];
        before_b = 0;
    }

    /**
     * Finds the first "trailer" keyword followed by optional whitespace and a "<<" dictionary,
     * tracks nested "<<"/">>" pairs to find its matching close, and stores the offsets in tr. For
     * "trailer\n<<" at 0x100, mStartPos is 0x100 and mStartBodyPos 0x10A.
     */
    int search_trailer(Trailer tr) {

        Logger.i(CNAME, "search_trailer");

        try {
            mCurrentBufferSize = mRandomfile.read(mCurrentBuffer);
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        // An empty file reads -1 here; tr stays not found and the caller searches from offset 0.
        if (mCurrentBufferSize == -1) {
            Logger.d(CNAME, "search_trailer fail");
            return 4;
        }

        initPos();
        Result seek_ret = Result.UNDEFINED;
        boolean find = false;
        int obj_startpos;

        do {
            if (mIsCanceled) {
                Logger.i(CNAME, "search_trailer canceled.");
                return 3;
            }

            if (mIsSpeedRestricted) {
                // An interrupt only ends the sleep early; the loop then advances one byte, and
                // continue jumps to the loop condition.
                try {
                    mIsSpeedRestricted = false;
                    Logger.i(CNAME, "copyTransfer sleep 3sec...");
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                }
                seek_ret = seek_onebyte();
                continue;
            }

            // Offset of the byte that may start "trailer", kept for mStartPos.
            obj_startpos = mFileSeekPos;
            int tsize = TRAILER.length;
            // Each matching byte is consumed; find is set only when all seven bytes matched.
            for (int i = 0; i < tsize; i++) {
                if (current_b == TRAILER[i]) {
                    seek_ret = seek_onebyte();
                    if (seek_ret == Result.FALSE) {
                        break;
                    }
                    if (i == tsize - 1) {
                        find = true;
                    }
                } else {
                    break;
                }
            }
            // End of file while matching ends the whole search.
            if (seek_ret == Result.FALSE) {
                break;
            }
            if (find) {
                find = false;
                // Whitespace between the keyword and "<<" is optional and skipped here.
                seek_ret = skip_space_seek();
                if (seek_ret == Result.FALSE) {
                    break;
                }
                if (isYamaKakoLeft(current_b)) {
                    seek_ret = seek_onebyte();
                    if (seek_ret == Result.FALSE) {
                        break;
                    }
                    if (isYamaKakoLeft(current_b)) {
                        seek_ret = seek_onebyte();
                        if (seek_ret == Result.FALSE) {
                            break;
                        }
                        int objbody_startpos = mFileSeekPos;
                        int nijuleft_num = 0;
                        // "<<" raises nijuleft_num, ">>" lowers it, and ">>" at depth zero is the
                        // close of the trailer dictionary itself.
                        do {
                            if (isYamaKakoRight(current_b)) {
                                seek_ret = seek_onebyte();
                                if (seek_ret == Result.FALSE) {
                                    break;
                                }
                                if (isYamaKakoRight(current_b)) {
                                    if (nijuleft_num <= 0) {
                                        find = true;
                                        break;
                                    }
                                    nijuleft_num--;
                                }
                            } else if (isYamaKakoLeft(current_b)) {
                                seek_ret = seek_onebyte();
                                if (seek_ret == Result.FALSE) {
                                    break;
                                }
                                if (isYamaKakoLeft(current_b)) {
                                    nijuleft_num++;
                                }
                            }
                            seek_ret = seek_onebyte();
                        } while (seek_ret == Result.TRUE);
                        if (seek_ret == Result.FALSE) {
                            break;
                        }
                        if (find == true) {
                            // current_b is now the second '>', so ">>" at 0x120-0x121 gives end
                            // 0x121 and end_body 0x11F.
                            int obj_endpos = mFileSeekPos;
                            int objbody_endpos = mFileSeekPos - 2;
                            Logger.d(CNAME, "start=" + Integer.toHexString(obj_startpos) +
                                    " start_body=" + Integer.toHexString(objbody_startpos) +
                                    " end_body=" + Integer.toHexString(objbody_endpos) +
                                    " end=" + Integer.toHexString(obj_endpos));
                            tr.mIsFound = true;
                            tr.mStartPos = obj_startpos;
                            tr.mStartBodyPos = objbody_startpos;
                            tr.mEndPos = obj_endpos;
                            tr.mEndBodyPos = objbody_endpos;
                            return 4;
                        }
                        find = false;
                    }
                }
            }

            seek_ret = seek_onebyte();
        } while (seek_ret == Result.TRUE);

        return 4;
    }

    /**
     * Reloads the buffer from start and scans forward for "/Encrypt" followed by whitespace,
     * leaving the cursor on the first byte of its value for analyze_encrypt. Returns 0 when the
     * key is not found before end of file, 3 on cancel, 1 or 2 for the print result, -1 on error.
     */
    private int search_enctypt(int start, int end) {

        Result seek_ret = Result.FALSE;
        Logger.i(CNAME, "search_enctypt");
        try {
            mRandomfile.seek(start);
        } catch (IOException e2) {
            e2.printStackTrace();
            return -1;
        }
        try {
            mCurrentBufferSize = mRandomfile.read(mCurrentBuffer);
        } catch (IOException e1) {
            e1.printStackTrace();
            return -1;
        }
        if (mCurrentBufferSize == -1) {
            Logger.d(CNAME, "fail");
            return -1;
        }

        // Resets the cursor to match the buffer just read from start, so mFileSeekPos is again a
        // true file offset.
        mFileSeekPos = start;
        mCurrentBufferPos = 0;
        current_b = mCurrentBuffer[mCurrentBufferPos];
        before_b = 0;

        boolean find_enctyptbody = false;
        do {
            if (mIsCanceled) {
                Logger.i(CNAME, "search_enctypt canceled.");
                return 3;
            }

            if (mIsSpeedRestricted) {
                try {
                    mIsSpeedRestricted = false;
                    Logger.i(CNAME, "copyTransfer sleep 3sec...");
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                }
                seek_ret = seek_onebyte();
                continue;
            }

            // Each matching byte is consumed; a mismatch sets FALSE only to skip the whitespace
            // check, and the next seek_onebyte resumes the scan.
            if (current_b == ENCRYPT[0]) {
                for (int j = 0; j < ENCRYPT.length; j++) {
                    if (current_b != ENCRYPT[j]) {
                        seek_ret = Result.FALSE;
                        break;
                    }
                    seek_ret = seek_onebyte();
                    if (seek_ret == Result.FALSE) {
                        break;
                    }
                }
                if (seek_ret != Result.FALSE) {
                    // Requiring whitespace after the key means that a name such as
                    // "/EncryptMetadata" is not taken as /Encrypt.
                    if (isSpace(current_b) == true) {
                        skip_space_seek();
                        find_enctyptbody = true;
                        break;
                    }
                }
            }
            seek_ret = seek_onebyte();
        } while (seek_ret == Result.TRUE);

        if (find_enctyptbody == false) {
            return 0;
        }

        int ret;
        // Visited offsets are kept per analysis only.
        mVisitedObjPos.clear();
        ret = analyze_encrypt(mFileSeekPos);

        if (ret == ENCRYPT_ANALYZE_YESPRINT) {
            return 1;
        } else if (ret == ENCRYPT_ANALYZE_NOPRINT) {
            return 2;
        }

        return -1;
    }


    /**
     * /Encryptの値（間接参照または辞書）を解析し、/Pの印刷ビットを判定する
     *
     */
    int analyze_encrypt(int start) {
        // The value is read in one of two forms. A reference "n g R" is resolved with find_obj and
        // analyzed again at the object body. A dictionary "<<...>>" is scanned for "/P",
        // whitespace and an integer. Anything else, end of file, or a reference that is unresolved
        // or already visited yields ENCRYPT_ANALYZE_ERR.
        Result seek_ret = Result.FALSE;

        try {
            // Puts the file pointer just past the bytes already buffered, given that start is the
            // offset of current_b: a buffer read at 0x10000 with 0xFFFF bytes and index 0x20 gives
            // start 0x10020 and a seek to 0x1FFFF, so the next refill continues seamlessly.
            mRandomfile.seek(start + (mCurrentBufferSize - mCurrentBufferPos));
        } catch (IOException e2) {
            Logger.d(CNAME, "analyze_encrypt err");
            return ENCRYPT_ANALYZE_ERR;
        }

        Logger.i(CNAME, "analyze_encrypt"
                + " pos:" + Integer.toHexString(start)
                + " current_b:" + new String(new byte[]{current_b}));

        // Reference form; "/Encrypt 12 0 R" gives oid 12 and gid 0, and the byte after R must be
        // whitespace or a delimiter, as in "12 0 R/ID".
        if (isDigit(current_b)) {
            int n = 0;
            byte[] obj_id = new byte[OBJ_MAXLEN];

            do {
                obj_id[n++] = current_b;
                seek_ret = seek_onebyte();
            } while (seek_ret != Result.FALSE && isDigit(current_b) && n < OBJ_MAXLEN);
            if (seek_ret == Result.FALSE) {
                return ENCRYPT_ANALYZE_ERR;
            } else if (isSpace(current_b) == true) {
                int oid = Integer.parseInt(new String(obj_id, 0, n));
                seek_ret = skip_space_seek();
                if (seek_ret == Result.FALSE) {
                    return ENCRYPT_ANALYZE_ERR;
                }
                if (isDigit(current_b) == true) {
                    n = 0;
                    byte[] gen_id = new byte[GEN_MAXLEN];
                    do {
                        gen_id[n++] = current_b;
                        seek_ret = seek_onebyte();
                    } while (seek_ret != Result.FALSE && isDigit(current_b) && n < GEN_MAXLEN);
                    if (seek_ret == Result.FALSE) {
                        return ENCRYPT_ANALYZE_ERR;
                    } else if (isSpace(current_b) == true) {
                        int gid = Integer.parseInt(new String(gen_id, 0, n));
                        seek_ret = skip_space_seek();
                        if (seek_ret == Result.FALSE) {
                            return ENCRYPT_ANALYZE_ERR;
                        }
                        if (current_b == BYTE_R) {
                            seek_ret = seek_onebyte();
                            if (seek_ret == Result.FALSE) {
                                return ENCRYPT_ANALYZE_ERR;
                            }
                            if (isSpace(current_b) == true || isDelimiter(current_b)) {
                                // find_obj moves the shared cursor to the object body, so the
                                // recursive call starts on its first byte, e.g. the '<' after "12
                                // 0 obj".
                                int p = find_obj(oid, gid);
                                // Set.add returns false for an offset already seen, so a reference
                                // chain that loops ends here.
                                if (p != -1 && mVisitedObjPos.add(p)) {
                                    return analyze_encrypt(p);
                                }
                            }
                        }
                    }
                }
            }
        } else if (isYamaKakoLeft(current_b) == true) {

            // Dictionary form, which must open with "<<".
            seek_ret = seek_onebyte();
            if (seek_ret == Result.FALSE) {
                return ENCRYPT_ANALYZE_ERR;
            }
            if (isYamaKakoLeft(current_b)) {

                seek_ret = seek_onebyte();
                if (seek_ret == Result.FALSE) {
                    return ENCRYPT_ANALYZE_ERR;
                }

                // The two flags record that the previous byte was a single '<' or '>', so a second
                // one completes a pair; yamaleftnum counts open nested dictionaries, and ">>" with
                // none open is the end of the /Encrypt dictionary reached without /P.
                int yamaleftnum = 0;
                boolean isFound1YamaKakoLeft = false;
                boolean isFound1YamaKakoRight = false;

                do {
                    if (current_b == '/') {
                        byte[] p_value = null;
                        int P = 0;
                        isFound1YamaKakoLeft = false;
                        isFound1YamaKakoRight = false;
                        seek_ret = seek_onebyte();
                        if (seek_ret == Result.FALSE) {
                            return ENCRYPT_ANALYZE_ERR;
                        }
                        if (current_b == 'P') {
                            seek_ret = seek_onebyte();
                            if (seek_ret == Result.FALSE) {
                                return ENCRYPT_ANALYZE_ERR;
                            }
                            // "/P" must be followed by whitespace, so a key such as "/Perms" is
                            // passed over.
                            if (isSpace(current_b) == true) {
                                seek_ret = skip_space_seek();
                                if (seek_ret == Result.FALSE) {
                                    return ENCRYPT_ANALYZE_ERR;
                                }
                                if (isDigit(current_b) == true || current_b == '-') {
                                    // Eleven bytes fit a sign and ten digits, the widest int text,
                                    // e.g. -2147483648.
                                    p_value = new byte[11];
                                    int keta = 0;

                                    do {
                                        p_value[keta++] = current_b;
                                        seek_ret = seek_onebyte();
                                    } while (seek_ret == Result.TRUE && isDigit(current_b) == true && keta < p_value.length);
                                    // A digit still following eleven stored bytes means the number
                                    // is too long.
                                    if (seek_ret == Result.TRUE && isDigit(current_b) == true) {
                                        return ENCRYPT_ANALYZE_ERR;
                                    }
                                    // parseInt rejects a lone "-" or a value outside int range;
                                    // both are returned as errors.
                                    try {
                                        P = Integer.parseInt(new String(p_value, 0, keta));
                                    } catch (NumberFormatException e) {
                                        return ENCRYPT_ANALYZE_ERR;
                                    }
                                    // /P -44 is ...11010100 in two's complement, so bit value 4 is
                                    // set and printing is allowed; /P -3904 is ...11000000, so it
                                    // is not.
                                    boolean pflag = checkPrintBit(P);
                                    Logger.i(CNAME, "analyze_encrypt pflag=" + pflag + " val:" + Integer.toBinaryString(P));

                                    if (pflag) {
                                        return ENCRYPT_ANALYZE_YESPRINT;
                                    } else {
                                        return ENCRYPT_ANALYZE_NOPRINT;
                                    }
                                } else {
                                    return ENCRYPT_ANALYZE_ERR;
                                }
                            } else if (isYamaKakoLeft(current_b) == true) {
                                // The '<' or '>' consumed while checking for 'P' still counts as
                                // the first byte of a pair.
                                isFound1YamaKakoLeft = true;
                            } else if (isYamaKakoRight(current_b) == true) {
                                isFound1YamaKakoRight = true;
                            }
                        } else if (isYamaKakoLeft(current_b)) {
                            isFound1YamaKakoLeft = true;
                        } else if (isYamaKakoRight(current_b) == true) {
                            isFound1YamaKakoRight = true;
                        }
                    } else if (isYamaKakoLeft(current_b)) {
                        isFound1YamaKakoRight = false;
                        if (isFound1YamaKakoLeft == true) {
                            yamaleftnum++;
                            isFound1YamaKakoLeft = false;
                        } else {
                            isFound1YamaKakoLeft = true;
                        }
                    } else if (isYamaKakoRight(current_b) == true) {
                        isFound1YamaKakoLeft = false;
                        if (isFound1YamaKakoRight == true) {
                            if (yamaleftnum <= 0) {
                                return ENCRYPT_ANALYZE_ERR;
                            } else {
                                yamaleftnum--;
                                isFound1YamaKakoRight = false;
                            }
                        } else {
                            isFound1YamaKakoRight = true;
                        }
                    } else {
                        // Any other byte breaks a pending pair.
                        isFound1YamaKakoLeft = false;
                        isFound1YamaKakoRight = false;
                    }
                    seek_ret = seek_onebyte();
                } while (seek_ret == Result.TRUE);
                // End of file inside the dictionary without finding /P.
                return ENCRYPT_ANALYZE_ERR;
            }
        }

        return ENCRYPT_ANALYZE_ERR;
    }

    /**
     * Rewinds to the file start and scans for "id gen obj" with whitespace between the parts; the
     * first digit of id must not follow another digit, so id 2 does not match inside "12 0 obj".
     * Returns the offset of the first non-space byte after "obj", with the cursor left there, or
     * -1 at end of file. Seek and read errors are only printed.
     */
    int find_obj(int id, int gen) {

        try {
            mRandomfile.seek(0);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        try {
            mCurrentBufferSize = mRandomfile.read(mCurrentBuffer);
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        if (mCurrentBufferSize == -1) {
            Logger.d(CNAME, "fail");
            return -1;
        }
        mFileSeekPos = 0;
        mCurrentBufferPos = 0;
        current_b = mCurrentBuffer[mCurrentBufferPos];
        before_b = 0;

        byte[] byte_id = fromString(String.valueOf(id));
        byte[] byte_gen = fromString(String.valueOf(gen));
        boolean find = false;
        Result seek_ret = Result.FALSE;

        do {
            boolean check = true;
            int len = byte_id.length;
            for (int i = 0; i < len; i++) {
                if (byte_id[i] == current_b && (i > 0 || !isDigit(before_b))) {
                    seek_ret = seek_onebyte();
                    if (seek_ret == Result.FALSE) {
                        break;
                    }
                } else {
                    check = false;
                    break;
                }
            }
            if (check == true) {
                if (seek_ret == Result.FALSE) {
                    return -1;
                }
                if (isSpace(current_b) == true) {
                    seek_ret = skip_space_seek();
                } else {
                    // In a do-while, continue jumps to the condition, which advances one byte
                    // before the next attempt.
                    continue;
                }
                if (seek_ret == Result.FALSE) {
                    return -1;
                }
            } else {
                continue;
            }

            len = byte_gen.length;
            check = true;
            for (int i = 0; i < len; i++) {
                if (byte_gen[i] == current_b) {
                    seek_ret = seek_onebyte();
                    if (seek_ret == Result.FALSE) {
                        break;
                    }
                } else {
                    check = false;
                    break;
                }
            }
            if (check == true) {
                if (seek_ret == Result.FALSE) {
                    return -1;
                }
                if (isSpace(current_b) == true) {
                    seek_ret = skip_space_seek();
                } else {
                    continue;
                }
                if (seek_ret == Result.FALSE) {
                    return -1;
                }
            } else {
                continue;
            }

            int osize = OBJ.length;
            for (int k = 0; k < osize; k++) {
                if (current_b == OBJ[k]) {
                    seek_ret = seek_onebyte();
                    if (seek_ret == Result.FALSE) {
                        break;
                    }
                    if (k == osize - 1) {
                        find = true;
                    }
                } else {
                    break;
                }
            }

            if (seek_ret == Result.FALSE) {
                return -1;
            }

            if (find) {
                int ret = -1;
                seek_ret = skip_space_seek();
                if (seek_ret != Result.FALSE) {
                    // For "12 0 obj\n<<" this is the offset of the first '<'.
                    ret = mFileSeekPos;
                }
                return ret;
            }

        } while (seek_onebyte() == Result.TRUE);

        return -1;
    }


    /**
     * Moves the cursor forward one byte, refilling the buffer when the index reaches the valid
     * count. At end of file both counters have still advanced, but current_b and before_b keep
     * their old values. On IOException it returns UNDEFINED without moving to a new byte.
     */
    Result seek_onebyte() {
        Result ret = Result.TRUE;

        mCurrentBufferPos++;
        mFileSeekPos++;
        if (mCurrentBufferPos >= mCurrentBufferSize) {
            try {
                mCurrentBufferSize = mRandomfile.read(mCurrentBuffer);
                if (mCurrentBufferSize == -1) {
                    ret = Result.FALSE;
                } else {
                    mCurrentBufferPos = 0;
                    ret = Result.TRUE;
                }
            } catch (IOException e) {
                Logger.i(CNAME, "onebyte exception!");
                e.printStackTrace();
                ret = Result.UNDEFINED;
                return ret;
            }
        }
        if (ret != Result.FALSE) {
            before_b = current_b;
            current_b = mCurrentBuffer[mCurrentBufferPos];
        }
        return ret;
    }

    /**
     * Advances while current_b is whitespace and returns TRUE with current_b on the first
     * non-space byte, at once if it already is one; returns FALSE if end of file is reached while
     * skipping, or UNDEFINED on a read error.
     */
    Result skip_space_seek() {
        Result ret = Result.TRUE;

        do {
            if (isSpace(current_b) == true) {
                mCurrentBufferPos++;
                mFileSeekPos++;

                if (mCurrentBufferPos >= mCurrentBufferSize) {
                    try {
                        mCurrentBufferSize = mRandomfile.read(mCurrentBuffer);
                        if (mCurrentBufferSize == -1) {
                            ret = Result.FALSE;
                            break;
                        } else {
                            mCurrentBufferPos = 0;
                            ret = Result.TRUE;
                        }
                    } catch (IOException e) {
                        Logger.i(CNAME, "skip exception!");
                        e.printStackTrace();
                        ret = Result.UNDEFINED;
                        break;
                    }
                }
                before_b = current_b;
                current_b = mCurrentBuffer[mCurrentBufferPos];
            } else {
                break;
            }
        } while (true);

        return ret;
    }

    /**
     * int値をbyte列に変换 出力はbyte[]
     */
    public static byte[] fromInt(int value) {
        // ByteBuffer defaults to big-endian, so 258 gives 00 00 01 02.
        final int arraySize = 4;
        ByteBuffer buffer = ByteBuffer.allocate(arraySize);
        return buffer.putInt(value).array();
    }

    /**
     * 文字列をbyte列に変换 出力はbyte[]
     */
    public static byte[] fromString(String value) {
        // Encodes with the platform default charset.
        return value.getBytes();
    }

    /**
     * pdfにおけるスペース文字の定义
     *
     * @param _b byte型
     * @return スペースである場合、true
     */
    private boolean isSpace(byte _b) {
        // NUL, tab, line feed, form feed, carriage return and space are the PDF whitespace bytes;
        // the other control bytes listed fall through to false like every remaining value.
        switch (_b) {
            case 0:
            case 9: // '\t'
            case 10: // '\n'
            case 12: // '\f'
            case 13: // '\r'
            case ' ':
                return true;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 11:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            default:
                return false;
        }
    }

    /**
     * pdfにおける区切り文字の定义
     *
     * @param _b byte型
     * @return 区切り文字である場合、true
     */
    private boolean isDelimiter(byte _b) {
        return (_b == '<') || (_b == '>') || (_b == '(') || (_b == ')') || (_b == '{')
                || (_b == '}') || (_b == '[') || (_b == ']') || (_b == '/') || (_b == '%');
    }


    /**
     * pdfにおけるスペース・区切り文字の定义
     *
     * @param _b byte型
     * @return スペース・区切り文字である場合、true
     */
    private boolean isSpaceAndDelimiter(byte _b) {
        return isSpace(_b) || isDelimiter(_b);
    }

    /**
     * digit定义
     *
     * @param _b byte型
     * @return digitである場合、true
     */
    private boolean isDigit(byte _b) {
        // The byte widens to int, so Character.isDigit(int) is used; bytes 0x80 and above become
        // negative and give false, and of 0 to 127 only '0' to '9' give true.
        return Character.isDigit(_b);
    }

    /**
     * 山括弧（左）定义
     *
     * @param _b byte型
     * @return 山括弧（左）である場合、true
     */
    private boolean isYamaKakoLeft(byte _b) {
        return (_b == '<');
    }

    /**
     * 山括弧（右）定义
     *
     * @param _b byte型
     * @return 山括弧（右）である場合、true
     */
    private boolean isYamaKakoRight(byte _b) {
        return (_b == '>');
    }

    /**
     * printbitがtrueかどうか调べます
     *
     * @param p
     * @return
     */
    private boolean checkPrintBit(int p) {
        // Tests the bit of value 4 in the /P integer, signed values included.
        return (p & PRINTBITMASK) != 0;
    }

    /**
     * キャンセル
     */
    @Override
    public void cancelCheck() {
        // Only sets the flag; a scan in progress returns 3 at its next step.
        mIsCanceled = true;
    }

    /**
     * trailerクラス
     */
    public class Trailer {
        /**
         * Offset of the 't' of "trailer".
         */
        public int mStartPos;
        /**
         * Offset of the second '>' closing the trailer dictionary.
         */
        public int mEndPos;
        public boolean mIsFound;
        /**
         * Offset of the first byte after "<<".
         */
        public int mStartBodyPos;
        /**
         * Offset of the last byte before the closing ">>".
         */
        public int mEndBodyPos;

        public Trailer() {
            mIsFound = false;
        }
    }
}
