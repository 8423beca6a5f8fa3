package navigation

/**
 * A tab change for the main navigation bar: the tab index (type), the background colour of the
 * tab, and a payload handed on to the selected tab (the onair intent for the live tab, or a source
 * code).
 */
class TaggedEvent(val type: Int, val color: Int, val payload: Any?)
