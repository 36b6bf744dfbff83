/*
 * Writes and reads big-endian 4-byte integers and length-prefixed byte arrays on raw streams. A
 * length of -1 stands for a null array, so writeBytes and readBytes round-trip null, empty and
 * filled arrays alike.
 */
package com.fentenix.utils.codec;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class DataStreams {

    public static void writeInt(int v, OutputStream out) throws IOException {
        // Most significant byte first, e.g. 258 is written as 00 00 01 02.
        out.write((v >>> 24) & 0xFF);
        out.write((v >>> 16) & 0xFF);
        out.write((v >>> 8) & 0xFF);
        out.write((v >>> 0) & 0xFF);
    }

    public static void writeBytes(byte[] data, OutputStream out) throws IOException {
        if (data == null) {
            writeInt(-1, out);
        } else {
            writeInt(data.length, out);
            if (data.length != 0) {
                out.write(data);
            }
        }
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        byte[] data;
        int length = readInt(in);
        if (length == -1) {
            data = null;
        } else {
            // Any negative length other than -1 makes this allocation throw
            // NegativeArraySizeException.
            data = new byte[length];
            int off = 0;
            // read may return fewer bytes than asked, so this loops until the array is full or the
            // stream ends; a short stream ends in EOFException.
            while (off < length) {
                int n = in.read(data, off, length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            boolean lenFlag = (off == length);
            if (!lenFlag) {
                throw new EOFException();
            }
        }
        return data;
    }

    public static int readInt(InputStream in) throws IOException {
        int ch1 = in.read();
        int ch2 = in.read();
        int ch3 = in.read();
        int ch4 = in.read();
        // The OR is negative only if some read returned -1 at end of stream.
        if ((ch1 | ch2 | ch3 | ch4) < 0) {
            throw new EOFException();
        }
        return ((ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0));
    }

}
