package app.ui

/**
 * Per-screen state holder the player screen keeps for itself; nothing reads from it yet.
 */
class FragmentState
