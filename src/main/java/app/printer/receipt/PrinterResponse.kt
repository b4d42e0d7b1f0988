/*
 * Pairs a printer UI state with an optional error message.
 */
package app.printer.receipt

import app.model.UiState

data class PrinterResponse(val printerState: UiState, val errorMessage: String? = null)
