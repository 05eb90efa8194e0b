package com.hr.html;

import javax.servlet.http.HttpServletRequest;

public class Html {
  private HttpServletRequest request = null;

  public Html(HttpServletRequest request) {
    this.request = request;
  }

  /**
   * @return 网站地址 scheme://host:port/context/
   */
  public String getAppHttp() {
    return new StringBuffer(request.getScheme()).append("://").append(request.getServerName())
        .append(":").append(request.getServerPort()).append(request.getContextPath()).append("/").toString();
  }
}
