/*
 * Builds the inputs for a picture player. `getAllInfoList` fetches published rows that have an
 * image path in `by1` and, when ids are given, belong to one of them. `getPicturePlayer` takes a
 * window of those rows and returns three `|`-joined strings of image URLs, titles and display
 * links, all in the same order.
 */
package com.hr.mj;

import com.hr.data.DataGridValue;
import com.hr.html.Html;
import com.hr.info.InfoAdmin;
import com.hr.util.BaseDataOP;
import com.hr.util.PathUtil;
import com.hr.util.Str;

import javax.servlet.http.HttpServletRequest;

public class PicturePlayer extends BaseDataOP {
  Object pool=null;
  DataGridValue dgv=null;

  public PicturePlayer(Object pool){
  super(pool);
  dgv=new DataGridValue();

}

// doubles single quotes so the value stays inside its SQL literal
private static String escapeSql(String value){
  return value==null?null:value.replace("'","''");
}

/**
 * @param arr item ids the info must belong to
 * @return String[][]
 */
public String[][] getAllInfoList(String[] arr,int rows,Object pool,int UserId_sess){
  InfoAdmin op=new InfoAdmin(pool);
  String tempsql="";
  String sql=" where publishdate>' ' and publishdate is not null and by1 is not null and by1>' '";
  String orderby="  order by by7 desc,publishdate Desc";

  // With ids `{"3","5"}`, this adds `and (infoscope like '%,3,%' or infoscope like '%,5,%')`. A
  // null or empty array adds no scope filter.
  if (arr!=null&&arr.length>0){
    for (int i=0;i<arr.length;i++){
        if (tempsql.equals("")){
          tempsql=" and (infoscope like '%,"+escapeSql(arr[i])+",%'";
        }
        else{
          tempsql+=" or infoscope like '%,"+escapeSql(arr[i])+",%'";
        }
    }
    if (!tempsql.equals("")){
      tempsql=tempsql+")";
    }
  }
  sql=sql+tempsql;
  String[][] rVar=op.getAllInfoArry(rows,1,sql,orderby,"id,title,publishdate,countnum,by1");

  return rVar;
}
public String[] getPicturePlayer(HttpServletRequest request,String[][] allInfo,int itemid,int picnum,int begin,int strsize){
  String type="pic";
  String pics="";
  String texts="";
  String links="";
  String url="";
  Html Htm=new Html(request);
  url=Htm.getAppHttp();
  String[] Arr=new String[3];
  // `allInfo` must not be null. Rows are read as id, title, …, `by1` at index 4, with a sign in
  // the last column.
  int len=allInfo.length;
  int i=0;
   if (picnum > len){
     picnum=len;
   }
   len=picnum;
   // `begin` is 1-based. With 10 rows, `picnum` 4 and `begin` 8, 8 + 4 exceeds 11, so `picnum`
   // becomes 3 and rows 8–10 are used. With `begin` below 1 or equal to 1, the first `picnum` rows
   // are used.
   if (begin < 1){
     begin=1;
   }else if(begin>1){
     if ((begin+picnum)>(allInfo.length+1)){
       len=allInfo.length ;
       picnum=allInfo.length -begin+1;
     }
     len=begin+picnum-1;
   }
  for(i=begin-1;i<len;i++){
    String dbSign=allInfo[i][allInfo[0].length-1];
    String inID=allInfo[i][0];
    String infoid=dbSign+"-"+inID;
    if (pics.equals("")){
      // The image URL is the application base URL followed directly by the stored `by1` path.
      pics=url+allInfo[i][4];
    }else{
      pics=pics+"|"+url+allInfo[i][4];
    }
    if (links.equals("")){
      links=PathUtil.addHttpPath(url,"runInfo/InfoDisplay.jsp?par="+infoid+"-"+itemid+"-"+type);
    }else{
      links=links+"|"+PathUtil.addHttpPath(url,"runInfo/InfoDisplay.jsp?par="+infoid+"-"+itemid+"-"+type);
    }
    String tempTitle=allInfo[i][1];
    // The length is measured in bytes of the default charset, so multibyte titles are shortened
    // sooner than their character count suggests.
    if (tempTitle.getBytes().length>strsize){
      tempTitle=Str.substring(tempTitle,strsize);
    }
    if (texts.equals("")){
      texts= tempTitle;
    }else{
      texts=texts+"|"+tempTitle;
    }
  }
  // Results: 0 holds image URLs, 1 holds titles and 2 holds links, each `|`-separated, and each is
  // empty when no rows fall in the window.
  Arr[0]=pics;
  Arr[1]=texts;
  Arr[2]=links;
  return Arr;
}
public static void main(String[] args) {
}
}
