/*
 * Holds the Lucene field names, the settings for cutting a snippet around a keyword, the relative
 * index folder and one shared analyzer.
 */
package com.hr.qwjs;

import com.hr.lucene.SegmentGBKAnalyzer;
import com.hr.util.PathUtil;

import org.apache.lucene.analysis.Analyzer;

/**
 * <p>Title: Lucene使用的常量类</p>
 * <p>Description: Lucene使用的常量类同时包含几个在Lucene中经常用到的常用方法</p>
 */

public class Const {

	public static final String ContentField = "content";
	public static final String ContentFieldNoToken = "contentNoToken";
	//主键域
	public static final String KeyField = "key";
	public static final String InfoScopeField = "InfoScope";
	public static final String TitleField = "title";
	public static final String PublishDate = "PublishDate";
	public static final String Publisher = "Publisher";
	
	
	public static final String queryPublishStartDate = "queryPublishStartDate";
	public static final String  queryPublishEndDate = "queryPublishEndDate";
	

	//关闭阻塞的最长等待时间，单位毫秒
	public long closeWriteTimeMaxPeriod = 5000;

	//检索时截取内容关键部分的起始位置
	public static int beginPosiToKeyWordBytes = 100;

	//检索时截取内容关键部分的截取长度
	public static int maxLenth = 280;

	
	
	/**
	 * Built as the relative path Lucene, then info, joined with the separator from PathUtil.
	 */
	public static final String lucenceDir = new StringBuffer("Lucene").append(PathUtil.getSeparator()).append("info").toString();

	/**
	 * One SegmentGBKAnalyzer is created when the class loads and returned to every caller, so
	 * indexing in DoT and every other caller tokenize text the same way.
	 */
	private static Analyzer analyzer=new SegmentGBKAnalyzer();
	
	/**
	 * 得到当前的所使用的拆词器
	 * @return
	 */
	public static Analyzer getAnalyzer(){
		return analyzer;
	}
	
	
	public static void main(String[] args) throws Exception {

	}
}
