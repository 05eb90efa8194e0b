package com.hr.lucene;

import java.io.IOException;
import java.io.Reader;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenFilter;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.cjk.CJKTokenizer;

/**
 * 中文拆词器：汉字拆成相互重叠的双字词，英文单词和数字保持完整
 */
public class SegmentGBKAnalyzer extends Analyzer {

  public TokenStream tokenStream(String fieldName, Reader reader) {
    return new TokenFilter(new CJKTokenizer(reader)) {
      // CJKTokenizer gives an empty token where Chinese text meets a Latin word: skip it
      public Token next() throws IOException {
        Token token = input.next();
        while (token != null && token.termText().length() == 0) {
          token = input.next();
        }
        return token;
      }
    };
  }
}
