/*
 * Builds the UTF-8 byte lines of the IMAGEINFO header sent with a JPEG file: a begin marker, a
 * FILESIZE line and an end marker, each ending in a newline.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager.impl;

import java.io.UnsupportedEncodingException;

/**
 * JPEGファイル送信時に付加するIMAGEINFOやFILESIZEのヘッダを生成するクラス
 *
 */
class JpegHeadGenerator {
    private static final String HEADER_START = "@PPL IMAGEINFO BEGIN"  ;
    private static final String HEADER_END = "@PPL IMAGEINFO END";
    private static final String CHANGE_LINE = "\n";
    private static final String HEADER_FILESIZE = "FILESIZE = ";

    /**
     * 先頭共通の文字列を生成し、バイト配列として返す
     */
    public static byte[] getHeaderStart() {
        byte[] retBytes = null;
        String headerStart = HEADER_START + CHANGE_LINE;
        try {
            // Every Java platform must support UTF-8, so the catch is not expected to run and null
            // is not expected to be returned.
            retBytes = headerStart.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return retBytes;

    }

    /**
     * 末尾共通の文字列を生成し、バイト配列として返す
     */
    public static byte[] getHeaderEnd() {
        byte[] retBytes = null;
        String headerEnd = HEADER_END + CHANGE_LINE;
        try {
            retBytes = headerEnd.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return retBytes;
    }

    /**
     * ファイルサイズより、ファイルサイズの文字列を生成し、バイト配列として返す
     */
    public static byte[] getFileSize(long len) {
        byte[] retBytes = null;
        // A length of 1024 gives the line FILESIZE = 1024 followed by a newline; the number is
        // written in decimal with no padding.
        String temp = HEADER_FILESIZE + len + "\n";
        try {
            retBytes = temp.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return retBytes;
    }

}
