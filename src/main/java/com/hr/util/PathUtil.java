package com.hr.util;

import java.io.File;

/**
 * 路径工具
 */
public class PathUtil {

  /**
   * 用一个文件分隔符连接目录和名称
   */
  public static String addPath(String dir, String name) {
    return join(dir, name, getSeparator());
  }

  /**
   * 用一个 / 连接网址和路径
   */
  public static String addHttpPath(String url, String path) {
    return join(url, path, "/");
  }

  private static String join(String left, String right, String sep) {
    while (left.endsWith("/") || left.endsWith(sep)) {
      left = left.substring(0, left.length() - 1);
    }
    while (right.startsWith("/") || right.startsWith(sep)) {
      right = right.substring(1);
    }
    return new StringBuffer(left).append(sep).append(right).toString();
  }

  public static String getSeparator() {
    return File.separator;
  }

  /**
   * @return 全文检索等数据的保存目录：工作目录下的 Gpk
   */
  public static String getGpkSavePath(Object caller) {
    return addPath(System.getProperty("user.dir"), "Gpk");
  }
}
