package com.hr.basic;

public class UserVar {

  /**
   * @return 门户页面所在的目录
   */
  public static String getFolder() {
    return "runPortal/";
  }
}
