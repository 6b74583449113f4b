package com.talnobex.permission;

/**
 * Handed to OnRequestCallback.onRefused when a permission request is refused.
 */
public class DeniedResult {
}
