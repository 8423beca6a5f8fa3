package request;

/**
 * URLs of the responses RequestManager parses and keeps (read back with getCached).
 */
public final class RequestTags {
    /** The app's intro settings (CommonIntroType): notice, ads, exception URLs, ... */
    public static final String INTRO = "https://static.cdn-host.example/app/main/v3/intro.json";
    public static final String COMMON_INTRO = INTRO;
    public static final String EXCEPTION_URLS_TAG = INTRO;
    /** Programs by genre (MediaProgramType). */
    public static final String MEDIA_PROGRAM = "http://api.broadcaster.example/mobile_ticket/v1/media/program/get_programs.jsp";
    /** The member's VOD list (MediaMyVodType). */
    public static final String MY_VODS = "http://api.broadcaster.example/mobile_ticket/v1/media/program/get_my_vods.jsp";
    /** Tickets of a member or non-member (TicketMyTicketsType). */
    public static final String MY_TICKETS = "https://api.tickets.example/mobile_ticket/v1/ticket/get_my_tickets.jsp";
    /** Ticket draws entered (TicketMyEntryType). */
    public static final String MY_TICKET_ENTRY = "https://api.tv.example/mobile_ticket/v1/ticket/get_my_entry.jsp";

    private RequestTags() {
    }
}
