/*
 * Lists printer status values and maps each one to a localized string resource for display.
 */
package com.taldetia.rohanpda.printing

import android.content.Context
import com.taldetia.rohanpda.R

enum class PrinterState {
    OK,
    OffLine,
    PaperError,
    CoverOpen,
    Error,
    TimeOut;

    /**
     * Because this when is used as an expression over the enum, it must cover every constant, so
     * adding a state will not compile until its string is mapped here.
     */
    fun toLocalString(context: Context): String {
        return when (this) {
            OK -> context.getString(R.string.status_printer_ok)
            OffLine -> context.getString(R.string.status_printer_off_line)
            PaperError -> context.getString(R.string.status_printer_paper_error)
            CoverOpen -> context.getString(R.string.status_printer_cover_open)
            Error -> context.getString(R.string.status_printer_error_occurred)
            TimeOut -> context.getString(R.string.status_printer_time_out)
        }
    }

}
