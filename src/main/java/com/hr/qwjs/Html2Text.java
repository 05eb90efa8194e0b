package com.hr.qwjs;

import org.jsoup.Jsoup;

/**
 * HTML 转纯文本
 */
public class Html2Text {

  /**
   * @return 去掉标签、解码实体后的文本，null 时为 ""
   */
  public static String html2text(String html) {
    return html == null ? "" : Jsoup.parse(html).text();
  }
}
