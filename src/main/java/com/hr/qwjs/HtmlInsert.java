/*
 * Gathers one information record's key, scope, publish date, publisher, title and plain-text
 * content, then writes them through IndexKey into the index in dir. The fields come either from
 * the setters after the empty constructor or from the database row loaded by the second
 * constructor. fillFields copies them into li, putting "@" before the key, scope, date and
 * publisher names but not before title or content. insert fails when no positive ID was set.
 */
package com.hr.qwjs;

import com.hr.info.InfoAdmin;
import com.hr.util.BaseDataOP;
import com.hr.util.IncString;
import com.hr.util.Md5;
import com.hr.util.MyList;
import com.hr.util.tab;

public class HtmlInsert {
	MyList li = new MyList();
	String title = "";
	int infoID = -1;
	String content = null;
	String infoScope = null;
	String publishDate = null;
	String publisher = null;

	
	public void setTitle(String m_title) {
		this.title = m_title;
	}

	public void setInfoScope(String m_infoScope) {
		this.infoScope = m_infoScope;
	}

	public void setInfoID(int i_infoID) {
		this.infoID = i_infoID;
	}

	public void setPublisher(String m_publisher) {
		this.publisher = m_publisher;
	}

	public void setContentTxt(String text) {
		this.content = text;
	}
	
	public void setContent(String htmlStr) {
		// HTML is turned into plain text by Html2Text before it is stored; setContentTxt stores
		// its text unchanged.
		this.content = Html2Text.html2text(htmlStr);
	}

	public void setPublishDate(String m_date, String format) throws Exception {
		// The date is parsed with the given format and rewritten as yyyy-MM-dd; an empty result is
		// treated as a bad date and thrown.
		this.publishDate = Md5.formatDate(Md5.formatDate(m_date,
				format), "yyyy-MM-dd");

		if (publishDate.equals("")) {
			throw new Exception("时间格式错误!! ");
		}
	}

	// The ID is set later with setInfoID; insert checks it.
	public HtmlInsert() throws Exception{
	}
	/**
	 * 
	 * @param infoIDWithTabIndex 如1-8455 ，表示在1表中，主键ID为8455的信息文档
	 * @throws Exception
	 */
	@SuppressWarnings("deprecation")
	public HtmlInsert(String infoIDWithTabIndex,Object pool) throws Exception{
	
		String[] idParts =Md5.split(infoIDWithTabIndex, "-");
		String tablename=tab.get("InfoList","runInfo");
		String idValue=infoIDWithTabIndex;
		String[] row=null;
		String fields="id,content,infoScope,title,publishdate,publisher,by4";
		
		// "1-8455" reads id 8455 from the table mapped for InfoList_1, while a "0-" prefix keeps
		// the base InfoList table. Input that does not split into exactly two parts is read as a
		// plain ID below.
		if(idParts!=null&&idParts.length==2  ){
			if (idParts[0].equals("0") == false) {
				tablename = tab.get("InfoList_".concat(idParts[0]),"runInfo");
			}
			idValue=idParts[1];
			BaseDataOP op=new BaseDataOP(pool);
			String sql=new StringBuffer("SELECT ")
			.append(fields).append(" from ").append(tablename).append(" where id=").append(IncString.formatInt(idValue)).toString();
			row=op.queryLine(sql);
		}else{
			//只有当纯数字ID时，才使用信息管理类
			int plainID=IncString.formatInt(infoIDWithTabIndex);
			// A plain ID that formatInt does not turn into a positive number leaves row null, so
			// the fields keep their defaults and insert later throws.
			if(plainID>0){
				InfoAdmin infoAdmin=new InfoAdmin(pool);
				String[][]arr=infoAdmin.getAllInfoArry(1,1," where id="+plainID,"",fields);
				//判断当id号码错误时
				if(arr!=null&&arr.length>0&&IncString.formatInt(arr[0][0])>0){
					row=arr[0];
				}
			}
		}
				
		if(row!=null){
			// Column indexes follow the fields string: index 1 is content, and index 6, by4, is
			// used as the publisher.
			infoID =IncString.formatInt(row[0]);
			if(infoID>0){
				this.setInfoID(infoID);
				this.setContent(row[1]);
				this.setInfoScope(row[2]);
				this.setTitle(row[3]);
				// publishdate must already be in yyyy-MM-dd form, otherwise setPublishDate throws
				// out of the constructor.
				this.setPublishDate(row[4],"yyyy-MM-dd");
				String publisher=row[6];
				if(publisher==null||publisher.equals("")){
					publisher="";
				}
				this.setPublisher(publisher);
			}
		}
	}
	
	private void fillFields() throws Exception {
		if (infoID <= 0) {
			throw new Exception("id错误!! ");
		}
		li.set("@" + Const.KeyField, String.valueOf(infoID));

		// Null fields are left out of li, so the index entry only gets the values that were set.
		if (infoScope != null) {
			li.set("@" + Const.InfoScopeField, infoScope);
		}
		if (publishDate != null) {
			li.set("@" + Const.PublishDate, publishDate);
		}
		if (publisher != null) {
			li.set("@" + Const.Publisher, publisher);
		}
		if (title != null) {
			li.set(Const.TitleField, title);
		}
		if (content != null) {
			li.set(Const.ContentField, content);
		}
	}
	public void insert(String dir) throws Exception {

		try {
			IndexKey ins = new IndexKey(dir);
			this.fillFields();
			ins.insert(li);
		} catch (Exception ex) {
			throw ex;
		}
	}

	public static void main(String[] args) throws Exception{
	}
}
