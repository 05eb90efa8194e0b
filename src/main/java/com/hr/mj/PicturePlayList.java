/*
 * Renders published info rows as HTML picture strips and title scrollers. `getAllPictureListData`
 * builds the query from comma-separated item ids and skips expired rows. When `piclist` is true it
 * also keeps only rows whose `by1` looks like an image path. `getPictureListString` turns the rows
 * into a table of images, followed by a matching table of titles. `getTitleScroll` runs the same
 * query without the image filter and lists linked titles. Public fields such as `toRootCD`, sizes
 * and `titleList` are set before calling and shape the output.
 */
package com.hr.mj;

import com.hr.info.ImageAdmin;
import com.hr.info.InfoAdmin;
import com.hr.table.Constants;
import com.hr.util.BaseDataOP;
import com.hr.util.ConnectionPool;
import com.hr.util.IncString;
import com.hr.util.Log;
import com.hr.util.Md5;
import com.hr.util.Str;

public class PicturePlayList extends BaseDataOP {
  public boolean piclist=true;//false ,is row,=true is piclist
  public String toRootCD="";
  public String disTitle="0";
  public int imgwidth=100;
  public int imgheight=120;  
  public int width=760; //the table width 
  public String titleList="yes";//title list
  public int titleTdHeight=0;
  public PicturePlayList(Object pool){
    super(pool);
    this.titleList="yes";
  }
  public String[][] getAllPictureListData(String itemids,int rows,Object pool,int UserId_sess){
   InfoAdmin op=new InfoAdmin(pool);
   String currdate=Md5.date("yyyy-MM-dd");
   String itemdiStr=itemids;//请确保参数正确
   String[] arr=null;
   if (itemdiStr!=null&&(!itemdiStr.equals(""))){
       arr=IncString.allSplit(itemdiStr,",");
   }
   if (arr==null){return null;}
   String sql="";

   if (arr!=null&&arr.length>0){
    for (int i=0;i<arr.length;i++){
      int tempID=IncString.formatInt(arr[i]);
      if (tempID>0){
        if (sql.equals("")){
          sql=" (infoscope like '%,"+tempID+",%') ";
        }
        else{
          sql+=" or (infoscope like '%,"+tempID+",%') ";
        }
      }
    }
  }
  if (sql.equals("")){
    return null;
  }
  sql=" where  ("+sql+") ";
  sql+=" and (publishdate>' ' and publishdate is not null)";
  // `by3` acts as an expiry date, compared as text with today's `yyyy-MM-dd`. An empty or null
  // value never expires.
  String tsql=" and (by3 is null or by3='' or by3>'"+currdate+"')";
  sql+=tsql;
  if (this.piclist){
    // Keeps rows whose `by1` starts with `http`, `/` or `--`.
    String ispic=" and ("+Constants.substr+"(by1,1,4)='http' or "+Constants.substr+"(by1,1,1)='/' or "+Constants.substr+" (by1,1,2)='--')";
    sql+=ispic;
  }
  String orderby="  order by by7 desc,publishdate Desc";

  // Columns come back in this order, so later code reads title at index 1, `by1` at index 4 and
  // `infoscope` at index 5.
  String[][] rVar=op.getAllInfoArry(rows,1,sql,orderby,"id,title,publishdate,countnum,by1,infoscope");
  return rVar;

}
/**
 *
 * @return picture table, followed by a title table when titleList is "yes";
 * title cells use the picliststyle class
 */
public String getPictureListString(String itemids,int rows,int begin,int cols,String alert,Object pool,int UserId_sess ) {
  String returnValueStr="";

  String[][] dataArr=getAllPictureListData(itemids,rows,pool,UserId_sess);
  String tableS="<TABLE height="+imgheight+" cellSpacing=0 cellPadding=0 width="+width+" align=center border=0>"+"<TR>";
  String tableSS="<TABLE height='"+titleTdHeight+"px' cellSpacing=0 cellPadding=0 width="+width+" align=center border=0>"+"<TR>";
  String tableE="  </TR></TABLE>";
  String tdStr="";
  String tdTemp="<td>&nbsp;&nbsp;</td>";
  String tdTitle="";
  int tdTitleHeight=titleTdHeight;
  if (dataArr!=null&&dataArr.length>0){
    // `begin` is clamped to 1..`rows` and is 1-based. All rows from that index to the end are
    // rendered, not just `rows` of them.
    if (begin<=0){begin=1;}
    if (begin>rows){begin=rows;}
    String Nid="";
    String imgPath="";
    String title="";
    String href="";
    String temp_itemid="";
    String alt="";
    if(titleList.equals("yes")&&!titleList.equals("")){
      // When titles are shown, their cells are 10 pixels shorter than `titleTdHeight`.
      tdTitleHeight=titleTdHeight-10;
    }
    try {
      for (int i=begin-1;i<dataArr.length;i++){//start row=begin-1
        // The link id joins the row's last column with its id.
        Nid=dataArr[i][dataArr[0].length-1]+"-"+IncString.formatNull(dataArr[i][0]);
        String[] itemidss = IncString.allSplit(dataArr[i][5],",");
        if (itemidss!=null&&itemidss.length>0){
          // The link points at the first item id listed in the row's `infoscope`. If that list is
          // empty, the previous row's value is kept.
          temp_itemid=itemidss[0];
        }
        href=toRootCD+"/runinfo/InfoDisplay.jsp?nID="+Nid+"&itemID="+temp_itemid;
        imgPath=IncString.formatNull(ImageAdmin.ConvertStrToPath(IncString.formatNull(dataArr[i][4]),toRootCD));
        title=Str.substring(dataArr[i][1],cols);
        if (alert.equals("alert")) {
          // Once set, `alt` is kept for later rows. It gives both the image and the title cell a
          // tooltip with the shortened title.
          alt="title='"+title+"'";
        }
        tdStr+="<TD width="+imgwidth+" height="+imgheight+">"+
        "  <DIV align=center><A href='"+href+"' target=_blank><IMG height="+imgheight+" src='"+imgPath+"' width="+
         imgwidth+" align=middle vspace=5 border=0 "+alt+"></A></DIV>" +
       "</TD>";
       tdTitle+="<TD width="+imgwidth+" height="+tdTitleHeight+"px "+alt+" class='picliststyle' valign='middle'>"+
        "  <DIV align=center><A href='"+href+"' target=_blank  class='picliststyle'>"+title+"</A></DIV>" +
      "</TD>";
       // Each picture cell and each title cell is followed by an empty spacer cell, so the two
       // tables stay aligned column for column.
       tdStr+=tdTemp;
       tdTitle+=tdTemp;
      }
    }
    catch(Exception e){
      // On error, the cells built so far are still wrapped and returned.
      Log.debug("查询数据错误，或参数错误！")  ;
    }
  }
  returnValueStr=tableS+tdStr+tableE;
  if(titleList.equals("yes")&&!titleList.equals("")){
    returnValueStr=returnValueStr+tableSS+tdTitle+tableE;
  }
  return returnValueStr;
}

public String getTitleScroll(String itemid,int rows,int cols,String alert,int width ,Object pool,String imgPath,int UserId_sess){
    boolean ispiclist=this.piclist;
    // The image filter is turned off only for this query and restored straight after, so titles of
    // non-picture rows are listed too.
    this.piclist=false;
    String[][] dataArr=getAllPictureListData(itemid,rows,pool,UserId_sess);
    this.piclist=ispiclist;
   String tabStr="<table cellpadding='0' cellspacing='0' border='0' width='"+width+"'>";
   String tabStrEnd="</table>";
   String trStr="<tr>";
   String trStrEnd="</tr>";

   String nID="";
   String title="";
   String href="";
   String alt="";
   String tempStr="";
   if (dataArr!=null&&dataArr.length>0){
     for (int i=0;i<dataArr.length;i++){
       nID=dataArr[i][dataArr[0].length-1]+"-"+IncString.formatNull(dataArr[i][0]);
       // Unlike the picture strip, the link uses the `itemid` argument as given.
       href=toRootCD+"/runinfo/InfoDisplay.jsp?nID="+nID+"&itemID="+itemid;
       title=Str.substring(dataArr[i][1],cols);
       if (alert.equals("alert")) {
         alt="title='"+title+"'";
       }
         tempStr+=trStr+
           "<td style='width:15px' valign='middle'><img src='"+imgPath+"' width='5' height='7' border='0'></td>"+
           "<td valign='middle' "+alt+" class='menu'><a href='"+href+"' target='_blank' class='menu'>"+title+"</a></td>"+
          trStrEnd;
     }
     tempStr=tempStr+trStrEnd;
   }
   // An empty string is returned when there are no rows, rather than an empty table.
   if (!tempStr.equals("")){
     tempStr=tabStr+tempStr+tabStrEnd;
     return tempStr;
   }
   return "";
  }
  public static void main(String[] args) {
    PicturePlayList picturePlayList = new PicturePlayList(ConnectionPool.getPool());
  }

}
