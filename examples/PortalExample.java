// Example of the portal beans: puts a small column tree and two infos into the database of
// bin/db.sh, then prints what a few beans give for them. Run it as README says.
import com.hr.mj.PictureNews;
import com.hr.mj.SearchData;
import com.hr.mj.WhereaboutsArray;
import com.hr.util.BaseDataOP;
import com.hr.util.ConnectionPool;

public class PortalExample {
  public static void main(String[] args) {
    ConnectionPool pool = ConnectionPool.getPool();
    BaseDataOP op = new BaseDataOP(pool);
    op.Exec("delete from runadmin.sysinfo where id in (9001, 9002)");
    op.Exec("insert into runadmin.sysinfo (id, superior_id, name, service_id, tabindex) values (?, ?, ?, ?, ?)", 9001, 0, "首页", 2, 1);
    op.Exec("insert into runadmin.sysinfo (id, superior_id, name, service_id, tabindex) values (?, ?, ?, ?, ?)", 9002, 9001, "图片新闻", 2, 1);
    op.Exec("delete from runinfo.InfoList where id in (9001, 9002)");
    op.Exec("insert into runinfo.InfoList (id, title, content, infoscope, publishdate, by1) values (?, ?, ?, ?, ?, ?)",
        9001, "新图书馆落成", "<p>新图书馆&nbsp;今天<b>落成</b></p>", ",9002,", "2006-08-19", "--/upload/library.jpg");
    op.Exec("insert into runinfo.InfoList (id, title, content, infoscope, publishdate) values (?, ?, ?, ?, ?)",
        9002, "图书馆开放时间", "<p>每天八点开放</p>", ",9002,", "2006-08-18");

    PictureNews news = new PictureNews(pool);
    String[][] pic = news.getPicNewsData("9002", 1);
    System.out.println("picture news: " + pic[0][1] + " / " + pic[0][4] + " / " + pic[0][6]);
    String[][] sons = news.getSonIDByParentID(9001);
    System.out.println("child columns of 9001: " + sons[0][0] + " " + sons[0][1]);

    SearchData search = new SearchData(pool);
    String[][] found = search.getAllSearchData(0, 9002, search, "图书馆", 10, 1, "1");
    System.out.println("search 图书馆: " + found.length + " infos, first " + found[0][1]);

    WhereaboutsArray where = new WhereaboutsArray(pool);
    where.getWhereabouts(9002);
    System.out.println("breadcrumb: " + where.getStr(0));
  }
}
