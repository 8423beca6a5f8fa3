package app.ui

/**
 * What OrientationLocker does once the screen has turned to portrait: nothing, enter picture-in-
 * picture (the delayed action), or run the locked callback at once.
 */
enum class PipMode {
    NONE,
    ENTER_PIP,
    LOCKED
}
