package app.player2;

/**
 * Whether the live player is rewound into the time machine (catch-up) schedule.
 */
public enum TimeMachineStatus {
    PLAYER_TIME_MACHINE_OFF,
    PLAYER_TIME_MACHINE_ON
}
