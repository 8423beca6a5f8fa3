package com.fennovik.lib;

/**
 * Stand-in for the beacon library's component marker (the library's own class is not in the
 * tree): tags the library's receivers, services and workers. It declares nothing.
 */
public interface LibComponent {
}
