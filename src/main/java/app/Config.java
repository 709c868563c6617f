package app;

public class Config {

  /**
   * Plain mutable statics shared across the process. defaultLevel starts at 2 and count at 0.
   */
  public static int defaultLevel = 2;
  public static int count = 0;

}
