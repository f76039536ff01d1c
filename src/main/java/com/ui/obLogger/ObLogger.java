/*
 * Holds no members and cannot be created, since its only constructor is private.
 */
package com.ui.obLogger;

public final class ObLogger {
    private ObLogger() {
    }
}
