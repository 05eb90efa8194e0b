package com.hr.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 日期与字符串工具
 */
public class Md5 {

  /**
   * @return 按格式读出的日期，读不出时为 null
   */
  public static Date formatDate(String s, String pattern) {
    try {
      return new SimpleDateFormat(pattern).parse(s);
    }
    catch (Exception e) {
      return null;
    }
  }

  /**
   * @return 按格式写出的日期，日期为 null 时为 ""
   */
  public static String formatDate(Date date, String pattern) {
    if (date == null) {
      return "";
    }
    return new SimpleDateFormat(pattern).format(date);
  }

  /**
   * @return 今天的日期
   */
  public static String date(String pattern) {
    return formatDate(new Date(), pattern);
  }

  public static String[] split(String s, String sep) {
    if (s == null) {
      return null;
    }
    return s.split(Pattern.quote(sep), -1);
  }
}
