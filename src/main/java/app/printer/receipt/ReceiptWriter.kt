/*
 * Writes receipt text to an output stream through the EscPos library. Every print method builds a
 * Style for font, bold and alignment, gets the line width from charWidth, fits the text to that
 * width, and ends each line with byte 10. printColumns and printJustified pad two strings onto one
 * line, and wrapText splits longer text into lines. When keepOpen is true, cutPaper skips the cut
 * command and close leaves the writer open, so the caller keeps the stream.
 */
package app.printer.receipt

import com.eldarel.partner.TadaPartnerApp
import com.github.anastaciocintra.escpos.EscPos
import com.github.anastaciocintra.escpos.EscPosConst
import com.github.anastaciocintra.escpos.Style
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.io.OutputStream

/**
 * Super class supaya printer tidak terlalu coupled dengan library printer yang digunakan
 */
abstract class ReceiptWriter(os: OutputStream, val keepOpen: Boolean) : KoinComponent {
    /**
     * This single writer over os carries all output, in call order.
     */
    private val printer = EscPos(os)
    /**
     * Resolved lazily through Koin; only its printerType is read, in charWidth.
     */
    private val app: TadaPartnerApp by inject()

    companion object

    // characters per line, chosen by printer type and font position
    private fun charWidth(size: Style.FontName): Int {
        // Chooses by enum ordinals. Printer type 0 allows 32 or 42 characters and type 1 allows 48
        // or 57, for font ordinal 0 or 1. Any other font throws. Any other printer type gives 0,
        // so wrapText puts each word on its own line.
        return app.printerType.run {
            when (ordinal) {
                0 -> when (size.ordinal) {
                    0 -> 32
                    1 -> 42
                    else -> throw NoWhenBranchMatchedException()
                }
                1 -> when (size.ordinal) {
                    0 -> 48
                    1 -> 57
                    else -> throw NoWhenBranchMatchedException()
                }
                else -> 0
            }
        }
    }

    /*
    Text Printer Tool
     */

    fun printLeft(text: String, fontName: Style.FontName = Style.FontName.Font_B, bold: Boolean = false) {

        val formatLeft = Style()
        formatLeft.setFontName(fontName)
        formatLeft.setBold(bold)
        formatLeft.setJustification(EscPosConst.Justification.Left_Default)

        val charWidth = charWidth(fontName)
        // Parts are trimmed because wrapText leaves a trailing space on its last line.
        val parts = text.wrapText(charWidth)

        for (part in parts) {
            printer.write(formatLeft, part.trim())

            printer.write(10)
        }
    }

    fun printRight(text: String, fontName: Style.FontName = Style.FontName.Font_B, bold: Boolean = false) {
        val formatRight = Style()
        formatRight.setFontName(fontName)
        formatRight.setBold(bold)
        formatRight.setJustification(EscPosConst.Justification.Right)

        val charWidth = charWidth(fontName)
        val parts = text.wrapText(charWidth)

        for (part in parts) {
            printer.write(formatRight, part.trim())

            printer.write(10)
        }
    }

    fun printCenter(text: String, fontName: Style.FontName = Style.FontName.Font_B, bold: Boolean = false) {
        val formatCenter = Style()
        formatCenter.setFontName(fontName)
        formatCenter.setBold(bold)
        formatCenter.setJustification(EscPosConst.Justification.Center)

        val charWidth = charWidth(fontName)
        val parts = text.wrapText(charWidth)

        for (part in parts) {
            printer.write(formatCenter, part.trim())

            printer.write(10)
        }
    }

    fun printColumns(first: String, second: String, fontName: Style.FontName = Style.FontName.Font_B, bold: Boolean = false) {
        val formatColumn = Style()
        formatColumn.setFontName(fontName)
        formatColumn.setBold(bold)
        formatColumn.setJustification(EscPosConst.Justification.Left_Default)

        val charWidth = charWidth(fontName)

        // The pair is too long for one line. Words of second move onto the first line while they
        // fit strictly inside the space left after first, and the rest goes right-aligned below.
        // Example at width 32, with a first string of 25 characters and second "Rp 25.000 x2": 7
        // characters are left, "Rp" is kept, and "Rp 25.000" would need 9, so "25.000 x2" goes on
        // its own line.
        if ((first.length + second.length) > charWidth) {
            val firstPart = first

            val endPart_StringList = second.split(" ")
            val endPart = endPart_StringList.toMutableList()
            var firstEndPart = endPart.removeAt(0)

            var endLoop = false
            while (endPart.size > 0 && !endLoop) {
                if (firstEndPart.length + endPart.first().length + 1 < (charWidth - firstPart.length)) {
                    firstEndPart += " " + endPart.removeAt(0)
                } else {
                    endLoop = true
                }
            }
            printJustified(firstPart, firstEndPart, formatColumn, charWidth)

            val remainings = endPart.joinToString(separator = " ")
            if (remainings.isNotEmpty()) {
                printRight(remainings, fontName, bold)
            }

        } else {
            printJustified(first, second, formatColumn, charWidth)
        }
    }

    fun printJustified(text1: String, text2: String, format: Style, charWidth: Int) {
        var firstPart = text1
        // Pads text1 until both strings fill charWidth, so text2 ends at the right edge. If they
        // are already longer, repeat runs zero times and they are written joined with no gap.
        repeat(charWidth - (text1.length + text2.length)) {
            firstPart = "$firstPart "
        }
        val originalMessage = "$firstPart$text2"

        printer.write(format, originalMessage)

        printer.write(10)
    }

    fun feedLines(lines: Int) {
        val format = Style()
        repeat(lines) {
            printer.write(format, "\n")
        }
    }

    fun cutPaper() {
        // The five blank lines are fed even when keepOpen skips the cut.
        feedLines(5)
        if (!keepOpen) {
            // ESC/POS paper cut command: GS V <mode>
            printer.write(29)
            printer.write(86)
            printer.write(EscPos.CutMode.FULL.value)
        }
    }

    fun close() {
        if (!keepOpen) {
            printer.close()
        }
    }

    /**
     * split text into several lines which has length less than width
     */
    fun String.wrapText(width: Int): List<String> {
        // Each word is added with a trailing space. Before a word that would take the line past
        // width, the line is emitted without that space. Width 10 and "ab cdef ghijk" give "ab
        // cdef" and "ghijk ". A word longer than width is not split, and empty text gives a single
        // " ".
        val res = arrayListOf<String>()

        val options = split(Regex(" ")).toTypedArray()

        var currentText = StringBuilder()

        for (option in options) {
            if (currentText.isNotEmpty() && currentText.length + option.length > width) {
                res.add(currentText.toString().substring(0, currentText.toString().length - 1))

                currentText = StringBuilder()
            }
            currentText.append("$option ")
        }

        if (currentText.isNotEmpty()) {
            res.add(currentText.toString())
        }
        return res
    }
}
