package com.hr.table;

public class Constants {
  /**
   * 数据库的取子串函数名
   */
  public static final String substr = "substr";
}
