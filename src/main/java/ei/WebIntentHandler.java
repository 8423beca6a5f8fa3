package ei;

import navigation.IntentHandler;

/**
 * Takes the intents a web page receives after it started.
 */
public interface WebIntentHandler extends IntentHandler {
}
