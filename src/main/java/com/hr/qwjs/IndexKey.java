package com.hr.qwjs;

import com.hr.util.Log;
import com.hr.util.MyList;
import com.hr.util.PathUtil;

import java.io.File;
import java.io.Reader;
import java.io.StringReader;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.TermQuery;

/**
 * 全文索索引
 * 
 */
public class IndexKey {

	/**
	 * 内容字段
	 */
	public static final String ContentField = "content";

	/**
	 * key字段
	 */
	public static final String KeyField = "key";

	/**
	 * publish scope字段
	 */
	public static final String InfoScopeField = "InfoScope";
	/**
	 * 标题字段
	 */
	public static final String TitleField = "title";

	/**
	 * 存放索引的目录
	 */
	private String indexDir = null;
	/**
	 * 分析器
	 */
	public Analyzer analyzer = Const.getAnalyzer();

	public IndexKey(String Dir) {
		this.indexDir = Dir;
	}

	/**
	 * 创建索引地键
	 */
	public void createDir(String Dir) {
		File file = new File(Dir);
		if (!file.isDirectory())
			file.mkdirs(); // 判断器存在性,如果不存在创建该目录
		String segments = PathUtil.addPath(Dir, "segments");
		if (!new File(segments).exists()) // 还没有索引
		{
			IndexWriter indexWriter = null;
			try {
				indexWriter = new IndexWriter(file, analyzer, true);
			} catch (Exception ex3) {
				Log.error(ex3);
			} finally {
				try {
					if (indexWriter != null)
						indexWriter.close(); // 关闭索引
				} catch (Exception ex4) {
					Log.error(ex4);
				}
			}
		}
	}

	/**
	 * 转换文本文件
	 * 
	 * @param txt
	 *            File
	 */
	public void insertTextFile(File txt) throws Exception {

	}

	/**
	 * 创建索引内容
	 * 
	 * @param rec
	 *            String[][]
	 * @return Document
	 */
	private Document toDocument(String[][] rec) {
		Document doc = new Document();
		for (int i = 0; i < rec.length; i++) {
			String fName = rec[i][0]; // 字段名
			Field.Index index = Field.Index.TOKENIZED; // 索引字段
			if (fName == null || fName.equals(""))
				continue; // 字段名为空
			if (fName.startsWith("@")) {
				index = Field.Index.UN_TOKENIZED;
				fName = fName.substring(1);
			}
			if (fName.startsWith("$")) {
				index = Field.Index.NO;
				fName = fName.substring(1);
			}
			String value = rec[i][1];
			doc.add(new Field(fName, value, Field.Store.YES, index));
			if (fName.equals(ContentField)) {
				index = Field.Index.UN_TOKENIZED;
				doc.add(new Field("contentNoToken", value, Field.Store.YES,
						index));
			}
		}
		return doc;
	}

	/**
	 * 创建document
	 * 
	 * @param list
	 *            MyList
	 * @return Document
	 */
	public Document buildDocument(MyList list) {
		Document doc = null;
		String[][] rec = list.getArr();
		if (rec == null)
			return doc;
		doc = toDocument(rec);
		return doc;
	}

	public void insert(MyList list) throws Exception {
		Document[] documents = new Document[1];
		documents[0] = buildDocument(list); // 创建索引文宣
		DoT doT = new DoT();
		doT.setDir(indexDir);
		doT.setDocuments(documents);
		doT.run();
	}

	/**
	 * 是否存在结点
	 * 
	 * @param keyName
	 *            String
	 * @param id
	 *            String
	 * @return boolean
	 */
	public boolean exists(String keyName, String id) {
		boolean isE = false;
		Term t = new Term(KeyField, id); // webpage key
		Searcher s = null;
		try {
			Query query = new TermQuery(t);
			Hits hits = null;
			s = new IndexSearcher(indexDir); // 打开DIR
			hits = s.search(query); // 检索
			if (hits != null && hits.length() > 0)
				isE = true;
		} catch (Exception ex) { // 异常

		} finally {
			if (s != null)
				try {
					s.close(); // 关闭索引
				} catch (Exception ex1) {
				}
		}
		return isE;
	}

	/**
	 * seeIndex
	 * 
	 * @param content
	 *            String
	 */
	public void seeIndex(String content) throws Exception {
		Reader reader = new StringReader(content);
		TokenStream in = analyzer.tokenStream("content", reader);
		// 打印分词
		while (true) {
			Token token = in.next();
			if (token == null)
				break;
			System.out.println("[" + token.termText() + "]");
		}
	}

	public static void main(String[] args) throws Exception {
		String dir = "D:\\Gpk\\lucene\\info";
		IndexKey indexKey = new IndexKey(dir);
		String text = "建设巴拿马服装市场的秀子解开外套，亮出了她绑满全身的炸药和雷管巴拿马和法国都是国家rety456 java c++地区，中国：名著党派的共蚕和美国都是国家456地和美国都是国家456地和美国都是国家456地和美国都是end";
		try {
			indexKey.seeIndex(text);
		} catch (Exception ex1) {
		}
		try {
			for (int i = 0; i < 100; i++) {
				String id = "info" + i;
				if (indexKey.exists("key", id))
					continue;
				MyList list = new MyList();
				list.set("@key", id);
				list.set("title", "最后的外套1");
				list.set("@PublishDate", //
						QueryInfo.formatDate("2006-8-19 17:58:29", "yyyy-MM-dd"));
				list.set("@Publisher", "李四");
				list.set("@InfoScope", ",103,104,107,");
				list
						.set(
								"content",
								i
										+ "国家助学贷款身穿和服的秀子解开外套，亮出了她绑满全身的炸药和雷管……苏小枫痛苦地喊了一声“妈……”秀巴拿马和美国都是国家456java c++地区，中国：名著党派的共蚕和美国都是国家456地和美国都是国家456地和美国都是国家456地和美国都是&amp;<4><\u0004>国家456/地 ");
				indexKey.insert(list);
			} // for
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
