package com.branetro.veganadditives;

/**
 * Ids of the layouts' bindable variables, as the data-binding compiler numbers them (sorted by
 * name after _all); the bindings notify viewModel as property 2.
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int viewModel = 2;
}
