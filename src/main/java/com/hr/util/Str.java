package com.hr.util;

public class Str {

  /**
   * 按字节截取，一个汉字算两个字节
   * @return 不超过 n 个字节的前部
   */
  public static String substring(String s, int n) {
    s = IncString.formatNull(s);
    int bytes = 0;
    for (int i = 0; i < s.length(); i++) {
      bytes += s.charAt(i) < 128 ? 1 : 2;
      if (bytes > n) {
        return s.substring(0, i);
      }
    }
    return s;
  }
}
