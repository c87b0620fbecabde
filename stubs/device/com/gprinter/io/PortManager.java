// Stand-in for the GPrinter SDK's PortManager: the connection to a printer.
package com.gprinter.io;

import java.util.Vector;

public abstract class PortManager {

    public abstract boolean openPort();

    public abstract void closePort();

    /** Returns the number of bytes read into buffer, 0 when none arrived, -1 when closed. */
    public abstract int readData(byte[] buffer);

    public abstract void writeDataImmediately(Vector<Byte> data, int offset, int len);
}
