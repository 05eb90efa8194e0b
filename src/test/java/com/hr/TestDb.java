package com.hr;

import com.hr.util.BaseDataOP;
import com.hr.util.ConnectionPool;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/** Test data in the database of bin/db.sh, and requests as the portal's pages make them. */
public class TestDb {
  public static final ConnectionPool pool = ConnectionPool.getPool();
  public static final BaseDataOP op = new BaseDataOP(pool);

  private static final String[] TABLES = {"runinfo.InfoList", "runinfo.InfoList_1", "runinfo.userinfo",
      "runadmin.sysinfo", "runadmin.grantInfo", "runadmin.functioninfo", "runadmin.useractioninfo",
      "runadmin.GROUPUSERLIST", "runadmin.DEPTINFO", "runoffice.personAdvice", "runoffice.GWLIST",
      "runoffice.GWBROWSESHOT"};

  public static void reset() {
    for (String table : TABLES) {
      op.Exec("delete from " + table);
    }
    op.Exec("drop table if exists runoffice.GWLIST_2006, runoffice.GWBROWSESHOT_2006");
    op.Exec("update runinfo.InfoConfig set tabMaxId=1");
  }

  /** An info row: table InfoList or InfoList_1, by1 the picture path (may be null). */
  public static void info(String table, int id, String title, String content, String scope, String date,
                          String by1) {
    op.Exec("insert into runinfo." + table + " (id, title, content, infoscope, publishdate, by1)"
        + " values (?, ?, ?, ?, ?, ?)", id, title, content, scope, date, by1);
  }

  public static void column(int id, int parent, String name, int service, int tabindex) {
    op.Exec("insert into runadmin.sysinfo (id, superior_id, name, service_id, tabindex) values (?, ?, ?, ?, ?)",
        id, parent, name, service, tabindex);
  }

  /** A request of http://portal.test:8080/oa with these name, value parameters. */
  public static HttpServletRequest request(String... pairs) {
    Map<String, String> params = new HashMap<>();
    for (int i = 0; i < pairs.length; i += 2) {
      params.put(pairs[i], pairs[i + 1]);
    }
    return (HttpServletRequest) Proxy.newProxyInstance(TestDb.class.getClassLoader(),
        new Class[] {HttpServletRequest.class}, (proxy, method, args) -> switch (method.getName()) {
          case "getParameter" -> params.get(args[0]);
          case "getScheme" -> "http";
          case "getServerName" -> "portal.test";
          case "getServerPort" -> 8080;
          case "getContextPath" -> "/oa";
          default -> null;
        });
  }
}
