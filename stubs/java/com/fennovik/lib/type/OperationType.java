package com.fennovik.lib.type;

/**
 * Stand-in for the beacon library's operation types (not in the tree): BS, where each app scans
 * by itself, and SHARED, where the apps running the library take turns, with the number the status
 * records store.
 */
public enum OperationType {
    OPERATION_TYPE_BS(1),
    OPERATION_TYPE_SHARED(2);

    private final int value;

    OperationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static boolean isSharedMode(OperationType type) {
        return type == OPERATION_TYPE_SHARED;
    }
}
