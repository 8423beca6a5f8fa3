package popup;

/**
 * One showing of the event page, handed to WebController.start.
 */
public final class EventPageSession {
}
