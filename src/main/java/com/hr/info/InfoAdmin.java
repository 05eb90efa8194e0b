package com.hr.info;

import com.hr.util.BaseDataOP;
import com.hr.util.IncString;
import com.hr.util.tab;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 信息管理：信息分存在 InfoList 和 InfoList_1 .. InfoList_n (n 为 InfoConfig 的 tabMaxId) 中
 */
public class InfoAdmin extends BaseDataOP {

  public InfoAdmin(Object pool) {
    super(pool);
  }

  /**
   * 从所有信息表中分页取数据
   * @param rows 每页行数
   * @param page 第几页，从 1 开始
   * @param where where 子句，可以为 ""
   * @param orderby order by 子句，可以为 ""
   * @param fields 字段
   * @param params 依次代替 where 中的 ?
   * @return 每行最后一列为所在表的序号 ("0" 为 InfoList)
   */
  public String[][] getAllInfoArry(int rows, int page, String where, String orderby, String fields,
                                   Object... params) {
    int tabMaxId = IncString.formatNull(querySingleData("select tabMaxId from " +
        tab.get("InfoConfig", "runInfo")), 1);
    StringBuffer union = new StringBuffer();
    ArrayList values = new ArrayList();
    for (int i = 0; i <= tabMaxId; i++) {
      String tabname = i == 0 ? "InfoList" : "InfoList_".concat(String.valueOf(i));
      if (i > 0) {
        union.append(" union all ");
      }
      union.append("select *,'").append(i).append("' as tabindex from ")
          .append(tab.get(tabname, "runInfo")).append(" ").append(where);
      values.addAll(Arrays.asList(params));
    }
    if (page < 1) {
      page = 1;
    }
    values.add(Integer.valueOf(rows));
    values.add(Integer.valueOf((page - 1) * rows));
    String sql = new StringBuffer("select ").append(fields).append(",tabindex from (").append(union)
        .append(") t ").append(orderby).append(" limit ? offset ?").toString();
    return queryRowAndCol(sql, values.toArray());
  }
}
