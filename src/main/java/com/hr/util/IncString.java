package com.hr.util;

import java.util.ArrayList;

/**
 * 字符串处理
 */
public class IncString {

  /**
   * 按分隔符拆分，只保留非空部分：",103,104," 得到 103 和 104
   */
  public static String[] allSplit(String s, String sep) {
    ArrayList parts = new ArrayList();
    if (s != null && sep != null && !sep.equals("")) {
      int from = 0;
      while (from <= s.length()) {
        int to = s.indexOf(sep, from);
        if (to < 0) {
          to = s.length();
        }
        if (to > from) {
          parts.add(s.substring(from, to));
        }
        from = to + sep.length();
      }
    }
    return (String[]) parts.toArray(new String[parts.size()]);
  }

  /**
   * @return 数字，不是数字时为 0
   */
  public static int formatInt(String s) {
    return formatNull(s, 0);
  }

  public static String formatNull(String s) {
    return s == null ? "" : s;
  }

  public static String[] formatNull(String[] arr) {
    if (arr == null) {
      return null;
    }
    String[] values = new String[arr.length];
    for (int i = 0; i < arr.length; i++) {
      values[i] = formatNull(arr[i]);
    }
    return values;
  }

  /**
   * @return 数字，为 null 或不是数字时为缺省值
   */
  public static int formatNull(String s, int def) {
    try {
      return Integer.parseInt(s.trim());
    }
    catch (Exception e) {
      return def;
    }
  }

  /**
   * 替换所有出现的 from
   */
  public static String str_Replace(String s, String from, String to) {
    if (s == null || from == null || from.equals("")) {
      return s;
    }
    return s.replace(from, to);
  }
}
