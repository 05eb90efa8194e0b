package com.hr.qwjs;

import com.hr.util.Md5;

public class QueryInfo {

  /**
   * "2006-8-19 17:58:29" 按 "yyyy-MM-dd" 为 "2006-08-19"
   */
  public static String formatDate(String date, String pattern) {
    return Md5.formatDate(Md5.formatDate(date, pattern), pattern);
  }
}
