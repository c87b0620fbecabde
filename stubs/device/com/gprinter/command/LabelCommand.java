// Stand-in for the GPrinter SDK's LabelCommand: builds TSC (TSPL) label commands as text lines
// ending in CR LF, with the printer's immediate status query <ESC>!? as raw bytes.
package com.gprinter.command;

import java.nio.charset.Charset;
import java.util.Vector;

public class LabelCommand {

    public enum DIRECTION {
        FORWARD(0), BACKWARD(1);

        private final int value;

        DIRECTION(int value) {
            this.value = value;
        }
    }

    public enum MIRROR {
        NORMAL(0);

        private final int value;

        MIRROR(int value) {
            this.value = value;
        }
    }

    public enum EEC {
        /**
         * Only the lowest QR error-correction level exists in this stub, while the GPrinter SDK's
         * EEC also offers LEVEL_M, LEVEL_Q and LEVEL_H.
         */
        LEVEL_L("L");

        private final String value;

        EEC(String value) {
            this.value = value;
        }
    }

    public enum ROTATION {
        /**
         * Only the unrotated value exists here, while the GPrinter SDK's ROTATION also has
         * ROTATION_90, ROTATION_180 and ROTATION_270.
         */
        ROTATION_0(0);

        private final int value;

        ROTATION(int value) {
            this.value = value;
        }
    }

    /** Printer font and the charset its text is sent in. */
    public enum FONTTYPE {
        SIMPLIFIED_CHINESE("TSS24.BF2", "GB18030"),
        TRADITIONAL_CHINESE("TST24.BF2", "Big5"),
        KOREAN("K", "EUC-KR");

        private final String value;
        private final String charset;

        FONTTYPE(String value, String charset) {
            this.value = value;
            this.charset = charset;
        }
    }

    public enum FONTMUL {
        MUL_1(1);

        private final int value;

        FONTMUL(int value) {
            this.value = value;
        }
    }

    /** Cash drawer pin. */
    public enum FOOT {
        F5(1);

        private final int value;

        FOOT(int value) {
            this.value = value;
        }
    }

    public enum RESPONSE_MODE {
        ON
    }

    public enum BARCODETYPE {
        CODE128("128");

        private final String value;

        BARCODETYPE(String value) {
            this.value = value;
        }
    }

    /** Human readable line under a 1D barcode. */
    public enum READABEL {
        EANBEL(1);

        private final int value;

        READABEL(int value) {
            this.value = value;
        }
    }

    private static final String DEFAULT_CHARSET = "GB18030";

    private final Vector<Byte> command = new Vector<>();

    private void add(String line, String charset) {
        for (byte b : (line + "\r\n").getBytes(Charset.forName(charset))) {
            command.add(b);
        }
    }

    private void add(String line) {
        add(line, DEFAULT_CHARSET);
    }

    public void addSize(int width, int height) {
        add("SIZE " + width + " mm," + height + " mm");
    }

    public void addGap(int gap) {
        add("GAP " + gap + " mm,0 mm");
    }

    public void addDirection(DIRECTION direction, MIRROR mirror) {
        add("DIRECTION " + direction.value + "," + mirror.value);
    }

    public void addReference(int x, int y) {
        add("REFERENCE " + x + "," + y);
    }

    public void addTear(EscCommand.ENABLE enable) {
        add("SET TEAR " + enable.name());
    }

    public void addCls() {
        add("CLS");
    }

    public void addQRCode(int x, int y, EEC level, int cellWidth, ROTATION rotation, String data) {
        add("QRCODE " + x + "," + y + "," + level.value + "," + cellWidth + ",A," + rotation.value
                + ",\"" + data + "\"");
    }

    public void addText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xScale, FONTMUL yScale,
                        String text) {
        add("TEXT " + x + "," + y + ",\"" + font.value + "\"," + rotation.value + "," + xScale.value + ","
                + yScale.value + ",\"" + text + "\"", font.charset);
    }

    public void add1DBarcode(int x, int y, BARCODETYPE type, int height, READABEL readable,
                             ROTATION rotation, String content) {
        add("BARCODE " + x + "," + y + ",\"" + type.value + "\"," + height + "," + readable.value + ","
                + rotation.value + ",2,2,\"" + content + "\"");
    }

    public void addPrint(int sets, int copies) {
        add("PRINT " + sets + "," + copies);
    }

    public void addSound(int level, int interval) {
        add("SOUND " + level + "," + interval);
    }

    public void addCashdrwer(FOOT foot, int onTime, int offTime) {
        add("CASHDRAWER " + foot.value + "," + onTime + "," + offTime);
    }

    /** Sets the response mode, then asks for the status byte with <ESC>!?. */
    public void addQueryPrinterStatus(RESPONSE_MODE mode) {
        add("SET RESPONSE " + mode.name());
        command.add((byte) 0x1b);
        command.add((byte) '!');
        command.add((byte) '?');
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
