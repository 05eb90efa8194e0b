package com.hr.basic;

import javax.servlet.http.HttpServletRequest;

public class Parm {

  /**
   * @return 请求参数，没有时为缺省值
   */
  public static String getValueStr(HttpServletRequest request, String name, String def) {
    String value = request.getParameter(name);
    return value == null ? def : value;
  }
}
