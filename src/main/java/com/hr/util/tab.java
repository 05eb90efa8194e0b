package com.hr.util;

/**
 * 表名工具
 */
public class tab {

  /**
   * @return 带库名的表名 schema.table
   */
  public static String get(String table, String schema) {
    return new StringBuffer(schema).append(".").append(table).toString();
  }
}
