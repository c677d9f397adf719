/*
 * A readiness query; in the tests a KDNativeWindow answers false once destroyed.
 */
package com.g5e;

/**
 * A native window that can tell whether it has something to show.
 */
public interface g
{
	boolean isReadyToShow();
}
