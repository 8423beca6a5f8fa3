package locationapi;

import location.LocationController;

/**
 * The location client that reported an event; sent with RESOLUTION_REQUIRED events.
 */
public final class ApiClient {

    public final LocationController controller;

    public ApiClient(LocationController controller) {
        this.controller = controller;
    }
}
