// Stand-in for the GPrinter SDK's EscCommand: only the ENABLE switch that LabelCommand takes.
package com.gprinter.command;

public class EscCommand {

    public enum ENABLE {
        ON
    }
}
