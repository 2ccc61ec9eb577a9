/*
 * Holds the broadcast action string that the widget's tap intent carries.
 */
package com.bradetra.doorbell;

/**
 * Common widget utils
 */
public class WidgetUtils {
    static final String WIDGET_UPDATE_ACTION = "com.powerappsdev.doorbell.action.UPDATE_WIDGET";
}
