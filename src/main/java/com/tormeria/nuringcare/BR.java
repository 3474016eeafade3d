package com.tormeria.nuringcare;

/**
 * Ids of the data-binding variables, as DataBinderMapperImpl lists them.
 */
public class BR {
  public static final int _all = 0;

  public static final int itemData = 1;

  public static final int model = 2;

  public static final int serrch = 3;

  public static final int title = 4;

  public static final int vm = 5;
}
