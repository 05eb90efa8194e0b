/*
 * Builds a breadcrumb trail for a column. The constructor loads the whole column table into memory
 * once. getWhereabouts walks from a column up through its Superior_ID parents and stores the path
 * root-first as "id,name" pairs in strName. getStr then turns those pairs into text and links
 * joined by " >> ", so getWhereabouts must run first. strName is never cleared, so a second walk
 * on the same object is prepended to the earlier path.
 */
package com.hr.mj;

import com.hr.basic.UserVar;
import com.hr.util.BaseDataOP;
import com.hr.util.IncString;
import com.hr.util.tab;

public class WhereaboutsArray
    extends BaseDataOP {

  Object pool = null;
  String strName = "";
  String strArray[][] = null;
  String target = "self";

  public WhereaboutsArray(Object pool) {
    super(pool);

    String sql = (new StringBuffer("select Superior_ID,ID,Name from ").append(tab.get("sysinfo", "Runadmin"))).toString();
    strArray = queryRowAndCol(sql);

  }

  public void getWhereabouts(int itemid) {
    String tempName = "";
    int nameId = 0;
    int tempID = 0;
    // The loop does not stop at a match, so if several rows share the ID the last one wins; if
    // none match, nameId stays 0, a "0," pair with an empty name is added and the walk stops.
    for (int i = 0; i < strArray.length; i++) {
      if (IncString.formatInt(strArray[i][1]) == itemid) {
        // A comma in the name would split its pair, so it is kept as its HTML character reference.
        tempName = IncString.str_Replace(strArray[i][2], ",", "&#44;");
        tempID = IncString.formatInt(strArray[i][0]);
        nameId = IncString.formatInt(strArray[i][1]);
      }
    }
    // Prepending keeps the root first: item 30 under 10, whose parent is 0, gives
    // "10,News,30,Sub".
    if (strName.equals("")) {
      strName =  (new StringBuffer(String.valueOf(nameId))).append(",").append(tempName).toString();
    }
    else {
      strName = (new StringBuffer(String.valueOf(nameId))).append(",").append(tempName).append(",").append(strName).toString();
    }

    if (tempID > 0) {
      getWhereabouts(tempID);
    }

  }

  public String getStr(int type) {

    String[] idAndName;
    String tempStr = "";
    String returnStr = "";

    // The -1 limit keeps trailing empty names, so the array length stays even and the ++i read
    // below always finds a name.
    idAndName = strName.split(",", -1);
    tempStr = "";
    int len = idAndName.length;
    for (int i = 0; i < len; i++) {

      int id = IncString.formatInt(idAndName[i]);
      String name = idAndName[++i];

      // After ++i, i is the name index, so i < len-2 means this is not the last pair. With
      // "10,News,30,Sub", the first pair becomes a link to main10.jsp; the last pair is plain
      // "Sub" for type 0, or otherwise a PageInfoMore link with itemID=30.
      if (i < len - 2) {
        if (i == 1 && len > 2) {
          tempStr = (new StringBuffer("<a href='../")).append(UserVar.getFolder()).append("main").append(id).append(".jsp'").append(" target='_parent' class='menu'>").append(name).append("</a>").toString();
        }
        else {
          tempStr = name;

        }

      }
      else {
        if (type == 0) {
          tempStr = name;
        }
        else if (type == 2 && i < len - 2) {
          tempStr = name;
        }
        else {

          // Four item IDs are replaced by fixed IDs before the last link is built.
          if (id == 125) {
            id = 112;
          }
          else if (id == 126) {
            id = 113;
          }
          else if (id == 127) {
            id = 154;
          }else if(id == 128){
            id = 114;
          }

          tempStr = (new StringBuffer("<a href='/PageInfoMore.jsp?itemID=")).append(id).append("'").append(" target='_").append(target).append("' class='menu'>").append(name).append("</a>").toString();
        }

      }

      if (returnStr.equals("")) {
        returnStr = tempStr;
      }
      else {
        returnStr = (new StringBuffer(returnStr)).append(" >> ").append(tempStr).toString();
      }
    }

    return returnStr;
  }

  public String getStr(int type, String target) {

    // target is stored in the field, so later calls to getStr(int) keep using it; it starts as
    // "self", giving target='_self'.
    this.target = target;

    String reStr = getStr(type);

    return reStr;
  }

}
