package app;

public class Config {

  /**
   * Plain mutable statics shared across the process: the picked pickup way (2 take away, 0 delivery, 1 vending;
   * starts at 2) and the picked store id (0 until a store is picked).
   */
  public static int selectedPickupWay = 2;
  public static int selectedStoreId = 0;

}
