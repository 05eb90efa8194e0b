/*
 * Replaces documents in a Lucene index. run opens an IndexModifier on dir; for each non-null
 * document it deletes every entry whose key field equals that document's key, then adds the
 * document, so each key ends with one current copy. setDir and setDocuments must be called before
 * run. If the index cannot be opened, createDir first makes the folder and an empty index. The
 * modifier is closed in finally even when a step fails, and errors are logged, not thrown.
 */
package com.hr.qwjs;

import com.hr.util.Log;
import com.hr.util.PathUtil;

import java.io.File;
import java.io.IOException;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexModifier;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;

public class DoT implements Runnable {

	private String dir = null;

	private Document[] documents = null;

	private IndexModifier ins = null;

	public void setDir(final String Dir) {
		this.dir = Dir;
	}

	public void setDocuments(final Document[] argDocs) {
		this.documents = argDocs;
	}

	/**
	 * Opens an existing index (create=false). On failure it builds the directory and an empty
	 * index, waits 300 ms and retries once. Errors from the retry reach the caller.
	 */
	public synchronized void setIndexModifier() throws IOException {
		try {
			ins = new IndexModifier(dir, Const.getAnalyzer(), false);
		} catch (Exception ex) {
			createDir(dir);
			try {
				Thread.sleep(300);
			} catch (Exception e) {
				e.printStackTrace();
			}
			ins = new IndexModifier(dir, Const.getAnalyzer(), false);
		}
	}

	// 创建索引库
	public void createDir(final String Dir) {

		File file = new File(Dir);
		// 如果文件夹不存在，那么就创建文件夹
		if (!file.isDirectory()) {
			file.mkdirs();
		}
		String segmentsFile = PathUtil.addPath(Dir, "segments");
		// An existing segments file marks a built index, so it is left alone; opening it with
		// create=true would erase it.
		if (new File(segmentsFile).exists()) {
			return;
		}

		// 如果segments文件不存在，则采用new IndexWriter（path,analyzer,true）来创建一个索引

		IndexWriter writer = null;

		try {
			// With true, IndexWriter writes a new empty index; closing it at once leaves the files
			// the retry in setIndexModifier opens.
			writer = new IndexWriter(file, Const.getAnalyzer(), true);
		} catch (Exception e) {
			Log.error(e);
		} finally {
			// 检查写索引是否关闭，如果没有关闭则释放相应的句柄，否则直接退出
			try {
				if (writer != null) {
					writer.close();
				}
			} catch (Exception e) {
				Log.error(e);
			}
		}

	}

	public void run() {
		try {
			setIndexModifier();
			if (ins != null && documents != null) {
				int len = documents.length;
				for (int i = 0; i < len; i++) {
					Document doc = documents[i];
					if (doc != null) {
						String keyIndex = doc.get(Const.KeyField);
						Term term = new Term(Const.KeyField, keyIndex);
						// Deleting before adding turns the add into an update; without it a
						// re-indexed record would be stored twice.
						ins.deleteDocuments(term);
						ins.addDocument(doc);
					}
				}
			}

		} catch (Exception ex) {
			Log.error(ex);
		} finally {
			try {
				if (ins != null) {
					ins.close();
				}
			} catch (Exception ex) {
				Log.error(ex);
			}
		}

	}

	

	public static void main(final String[] args) {
		DoT doT = new DoT();
		// No documents are set, so run only opens or creates the index at this path and closes it.
		String dir = "c:\\lucene\\holendb";

		doT.setDir(dir);
		doT.run();
	}
}
