package app.applink

/**
 * siapp://myticket, siapp://ticket/application/list: my ticket entries.
 */
data object MyTicketEntryCode : AppLinkCode(327779)
