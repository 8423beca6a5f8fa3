package app.applink

/**
 * siapp://ticket/barcode/<code>: the entry barcode of a ticket.
 */
data object TicketBarcodeCode : AppLinkCode(327781)
