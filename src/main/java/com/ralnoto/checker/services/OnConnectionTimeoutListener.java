/*
 * A single callback to run when a connection times out.
 */
package com.ralnoto.checker.services;

public interface OnConnectionTimeoutListener {
    void onConnectionTimeout();
}
