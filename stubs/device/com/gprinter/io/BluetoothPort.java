// Stand-in for the GPrinter SDK's BluetoothPort: a ready TSC label printer in memory. It keeps
// every byte written to each address (see sent), answers each status query <ESC>!? with one
// status byte with no error bits set, and reports each printed label (a PRINT command) with a
// two-byte reply, which tells the app that the printer is ready for the next label.
package com.gprinter.io;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class BluetoothPort extends PortManager {
    private static final Map<String, ByteArrayOutputStream> written = new HashMap<>();

    private final String macAddress;
    private final BlockingQueue<byte[]> replies = new LinkedBlockingQueue<>();
    private volatile boolean open;

    public BluetoothPort(String macAddress) {
        this.macAddress = macAddress;
    }

    /** Everything written so far to the printer at macAddress. */
    public static byte[] sent(String macAddress) {
        synchronized (written) {
            ByteArrayOutputStream out = written.get(macAddress);
            return out == null ? new byte[0] : out.toByteArray();
        }
    }

    @Override
    public boolean openPort() {
        open = true;
        return true;
    }

    @Override
    public void closePort() {
        open = false;
    }

    /** Waits up to 100 ms for a reply. */
    @Override
    public int readData(byte[] buffer) {
        if (!open) {
            return -1;
        }
        byte[] reply;
        try {
            reply = replies.poll(100, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return 0;
        }
        if (reply == null) {
            return 0;
        }
        System.arraycopy(reply, 0, buffer, 0, reply.length);
        return reply.length;
    }

    @Override
    public void writeDataImmediately(Vector<Byte> data, int offset, int len) {
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = data.get(offset + i);
        }
        synchronized (written) {
            ByteArrayOutputStream out = written.get(macAddress);
            if (out == null) {
                out = new ByteArrayOutputStream();
                written.put(macAddress, out);
            }
            out.write(bytes, 0, len);
        }
        for (int i = 0; i + 2 < len; i++) {
            if (bytes[i] == 0x1b && bytes[i + 1] == '!' && bytes[i + 2] == '?') {
                replies.add(new byte[]{0x00});
            }
        }
        if (new String(bytes, StandardCharsets.ISO_8859_1).contains("\r\nPRINT ")) {
            replies.add(new byte[]{0x00, 0x00});
        }
    }
}
