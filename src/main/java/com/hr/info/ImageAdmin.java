package com.hr.info;

import com.hr.util.IncString;

import java.util.regex.Matcher;

/**
 * 图片路径处理
 */
public class ImageAdmin {

  /**
   * 把以根目录标记 -- 开头的图片路径换成 root 下的路径，单个路径或 HTML 内容中的都换：
   * "--/upload/a.jpg" 在 root 为 "/site" 时为 "/site/upload/a.jpg"
   */
  public static String ConvertStrToPath(String s, String root) {
    if (s == null) {
      return null;
    }
    String base = IncString.formatNull(root);
    while (base.endsWith("/")) {
      base = base.substring(0, base.length() - 1);
    }
    return s.replaceAll("(^|[\"'=(\\s])--/", "$1" + Matcher.quoteReplacement(base) + "/");
  }
}
