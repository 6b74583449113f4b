/*
 * Reports a permission request's outcome: success, or refusal with its DeniedResult.
 */
package com.talnobex.permission;

/**
 * 申请权限结果回调
 */
public interface OnRequestCallback {

    void onAllowed();

    void onRefused(DeniedResult deniedResult);
}
