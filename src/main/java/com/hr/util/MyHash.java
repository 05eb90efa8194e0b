package com.hr.util;

import java.util.HashMap;

public class MyHash extends HashMap {

  public void set(Object key, Object value) {
    put(key, value);
  }
}
