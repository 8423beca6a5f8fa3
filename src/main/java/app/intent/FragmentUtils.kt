package app.intent

/** The fragment helpers of PlayerHelpers under the name the player screen imports. */
typealias FragmentUtils = PlayerHelpers
