package com.hr.util;

import java.util.ArrayList;

/**
 * 有序的 {key, value} 列表，key 可以重复
 */
public class MyList {
  private ArrayList rows = new ArrayList();

  public void set(String key, String value) {
    rows.add(new String[] {key, value});
  }

  /**
   * @return 按加入顺序的 {key, value} 行，没有数据时为 null
   */
  public String[][] getArr() {
    if (rows.isEmpty()) {
      return null;
    }
    return (String[][]) rows.toArray(new String[rows.size()][]);
  }
}
