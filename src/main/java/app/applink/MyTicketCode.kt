package app.applink

/**
 * siapp://ticket: my tickets.
 */
data object MyTicketCode : AppLinkCode(327780)
