package com.fentenix.interfaces;

/**
 * A pay plug-in that HubFactory makes by class name.
 */
public interface PayChannel {
}
