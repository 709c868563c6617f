package app.model;

/**
 * One banner slide; image is the picture's URL.
 */
public class ResultBean {
    public String image;
}
