// Stand-in for the unserved PageIndicatorView library's animation types (only what the app reads).
package com.rd.animation.type;

/**
 * Only two of the library's animation types.
 */
public enum AnimationType { NONE, DROP }
