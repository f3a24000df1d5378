/*
 * Turns Chinese text into pinyin. A shared instance holds a toneless pinyin4j format for single
 * characters. String lookups go to HanziToPinyin, and only the first token of each lookup is used.
 */
package com.lanrorio.indexlist.pinyin;

import java.util.ArrayList;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class HanyuPinyin {
	/**
	 * Created eagerly and returned by getInstance. The constructor stays public, so other
	 * instances can also exist.
	 */
	private static HanyuPinyin mInstance = new HanyuPinyin();
	private HanyuPinyinOutputFormat format = null; 
	private String[] pinyin;  

	public HanyuPinyin() {
		format = new HanyuPinyinOutputFormat();    
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);  
		pinyin = null;
	}

	public static HanyuPinyin getInstance() {
		return mInstance;
	}

	public String getCharacterPinYin(String input) {
		ArrayList<HanziToPinyin.Token> tempList = HanziToPinyin.getInstance().get(input);
		StringBuilder sb = new StringBuilder();
		if(tempList!=null && tempList.size() > 0)  {
			HanziToPinyin.Token token = tempList.get(0);
			// Only the first token counts: type 2 appends its target text, and any other type
			// appends its source text.
			if(token.type == 2 )
				sb.append(token.target);
			else
				sb.append(token.source);
		}

		return sb.toString();
	}

	public String getCharacterPinYin(char c) {
		try {
			pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}  
		// pinyin4j returns null for a character it has no reading for, so this returns null.
		// Otherwise it returns the first letter of the first toneless reading; for example,
		// "zhong" gives "z".
		if(pinyin == null)
			return null;  
		return pinyin[0].substring(0,1);   
	}

	public String getStringPinYin(String input) {
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < input.length(); i++) {
			String temp = getCharacterPinYin(""+input.charAt(i));    
			if(temp==null)
				sb.append(input.charAt(i));    
			else   
				sb.append(temp); 
		}   
		return sb.toString();
	}      
}
