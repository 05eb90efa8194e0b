package com.hr.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 一行数据：按字段名 (fields[i][0]) 取值
 */
public class RowBean {
  public Map<String, String> Vals = new HashMap<String, String>();

  public RowBean(String[] values, String[][] fields) {
    if (values != null && fields != null) {
      for (int i = 0; i < fields.length && i < values.length; i++) {
        Vals.put(fields[i][0], values[i]);
      }
    }
  }
}
