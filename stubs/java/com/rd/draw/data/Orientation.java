// Stand-in for the unserved PageIndicatorView library's indicator orientation.
package com.rd.draw.data;

public enum Orientation { HORIZONTAL, VERTICAL }
