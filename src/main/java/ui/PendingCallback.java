package ui;

import rg.TMoneyCallback;

/**
 * A request callback a page keeps while its request is pending.
 */
public interface PendingCallback extends TMoneyCallback {
}
