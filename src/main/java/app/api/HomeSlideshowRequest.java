package app.api;

import b.h.c.g.a_2;

/**
 * Path for the home slideshow, relative and written with no leading slash.
 */
public class HomeSlideshowRequest implements a_2 {

    @Override
    public String a() {
        return "foreign/home/slideshow";
    }
}
