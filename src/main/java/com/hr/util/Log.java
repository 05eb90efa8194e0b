package com.hr.util;

/**
 * 日志输出：错误写到标准错误，调试信息写到标准输出
 */
public class Log {

  public static void error(Object msg) {
    if (msg instanceof Throwable) {
      ((Throwable) msg).printStackTrace();
    }
    else {
      System.err.println(msg);
    }
  }

  public static void debug(String msg) {
    System.out.println(msg);
  }
}
