/*
 * Static helpers for text shown in the UI: full-width and half-width conversion, truncation,
 * distance and date formatting, hex and Base64-serialized encodings, blank checks, phone masking,
 * and splitting and joining comma-separated lists. The only shared state is one stateless
 * comparator instance. Several pairs undo each other: SceneList2String with String2SceneList,
 * parseByte2HexStr with parseHexStr2Byte, and toString with toList. Checks for absent text differ:
 * isBlank ignores case in "null" and treats whitespace as blank, while isEmpty and isNotNull do
 * neither. fillTelSpeace has a lasting effect, because it attaches a listener to the EditText it
 * is given.
 */
package com.lanrorio.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.widget.EditText;

import com.belderex.xianrou.model.QKSmallVideoListModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串助手类
 * 
 */
public class StringUtil {

	/**
	 * Orders by create_time string, ascending. Items with a null create_time sort after all
	 * others and count as equal to each other.
	 */
	private static Comparator comparator = new Comparator<QKSmallVideoListModel>() {
		@Override
		public int compare(QKSmallVideoListModel lhs, QKSmallVideoListModel rhs) {
			if (lhs.getCreate_time() != null && rhs.getCreate_time() != null) {
				// This is a plain String comparison, so the order is chronological only when every
				// create_time has the same format and width; for example "9" sorts after "10".
				return lhs.getCreate_time().compareTo(rhs.getCreate_time());
			} else if (lhs.getCreate_time() != null)
				return -1;
			else if (rhs.getCreate_time() != null)
				return 1;
			else
				return 0;
		}
	};

	/**
	 * Returns the one shared instance, typed as a raw Comparator, so sorting a
	 * QKSmallVideoListModel list with it compiles with an unchecked warning.
	 */
	public static Comparator getComparator() {
		return comparator;
	}

	/**
	 * 全角转半角
	 * 
	 * @param input
	 *            String.
	 * @return 半角字符串.
	 */
	public static String toDBC(String input) {
		// input must not be null; toCharArray gives a new array, so the caller's string is left as
		// it is.
		char c[] = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
				c[i] = (char) (c[i] - 65248);

			}
		}
		String returnString = new String(c);

		return returnString;
	}

	/**
	 * 半角转全角
	 * 
	 * @param input
	 *            String.
	 * @return 全角字符串
	 */
	public static String toSBC(String input) {
		// Unlike toDBC, null is accepted and yields an empty string.
		if (input == null)
			return "";
		char c[] = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == ' ') {
				c[i] = '\u3000';
			} else if (c[i] < '\177') {
				c[i] = (char) (c[i] + 65248);

			}
		}
		String returnString = new String(c);

		return returnString;
	}

	/**
	 * 将List<String>序列化后以Base64编码为String
	 * 
	 * @param number
	 *            List<String>:源列表
	 * @return String，目标值
	 * @throws IOException
	 */
	public static String SceneList2String(List<String> number)
			throws IOException {
		String result = null;
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		ObjectOutputStream objectOutputStream = new ObjectOutputStream(
				byteArrayOutputStream);
		// Standard Java serialization, so the list's concrete class and its elements must be
		// Serializable.
		objectOutputStream.writeObject(number);
		// The bytes are encoded with Base64.DEFAULT, which wraps lines at 76 characters and adds a
		// trailing newline; the DEFAULT decode in String2SceneList accepts that form.
		byte by[] = byteArrayOutputStream.toByteArray();
		// 将btysArrayOutputStream转换为String
		result = new String(Base64.encode(by, Base64.DEFAULT));
		objectOutputStream.close();
		return result;
	}

	/**
	 * 将Base64编码的String反序列化为List<String>
	 * 
	 * @param SnP
	 *            String:Base64编码的序列化数据
	 * @return List<String>源变量的值
	 * @throws IOException
	 * @throws ClassNotFoundException
	 * @throws StreamCorruptedException
	 */
	public static List<String> String2SceneList(String SnP) throws StreamCorruptedException, IOException, ClassNotFoundException {
		// SnP must be non-null text from SceneList2String; malformed Base64 makes decode throw
		// IllegalArgumentException.
		byte[] temp = Base64.decode(SnP.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(temp);
		ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
		// The cast checks only for List: a non-List object throws ClassCastException here, but
		// non-String elements fail only when one is later read as a String.
		List<String> list = (List<String>) objectInputStream.readObject();
		objectInputStream.close();
		return list;
	}

	/**
	 * Keeps the first num characters and appends "...", so "abcdef" with 3 gives "abc..."; null,
	 * "" and "null" give "". num must be non-negative whenever str is longer than it.
	 */
	public static String subStr(String str, int num) {
		if (isEmpty(str))
			return "";
		if (str.length() > num) {
			str = str.substring(0, num) + "...";
		}
		return str;
	}

	// 距离格式化显示
	public static String getDistance(double p2sDistance) {

		// -1 marks an unknown distance and returns a fixed message; any other value is read as
		// metres.
		if (p2sDistance == -1) {
			return "未获取到距离数据";
		} else {
			// The test is strictly greater than 1000, so 1000 gives "1000.0m" and 1500 gives
			// "1.5km"; the double-to-text step keeps a fractional part, e.g. 500 gives "500.0m".
			if (p2sDistance > 1000) {
				return (p2sDistance / 1000) + "km";
			} else {
				return p2sDistance + "m";
			}
		}
	}

	/**
	 * Rejects null, "" and the exact lowercase text "null"; whitespace-only text counts as
	 * present, unlike isBlank.
	 */
	public static boolean isNotNull(String sources) {
		if (sources == null) {
			return false;
		}
		else if ("".equals(sources))
			return false;
		else if ("null".equals(sources))
			return false;
		else
			return true;
	}

	/**
	 * Reads two hex digits per byte, high nibble first: "1F" gives 31 and "ff" gives (byte) 255,
	 * which is -1. A trailing odd digit is ignored, "" returns null, and a non-hex digit throws
	 * NumberFormatException.
	 */
	public static byte[] parseHexStr2Byte(String hexStr) {
		if (hexStr.length() < 1)
			return null;
		byte[] result = new byte[hexStr.length() / 2];
		for (int i = 0; i < hexStr.length() / 2; i++) {
			int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
			int low = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2),
					16);
			result[i] = (byte) (high * 16 + low);
		}
		return result;
	}

	public static String parseByte2HexStr(byte buf[]) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < buf.length; i++) {
			// Masking with 0xFF maps negative bytes to 0..255, so -1 becomes "ff" and not
			// "ffffffff"; single digits get a leading zero and the result is uppercased, e.g. {10,
			// -1} gives "0AFF".
			String hex = Integer.toHexString(buf[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			sb.append(hex.toUpperCase());
		}
		return sb.toString();
	}

	// 输入手机号时自动插入/删除分隔空格
	public static void fillTelSpeace(final EditText mAddCardNumEdt) {
		// Groups the number as 3-4-4, e.g. "138 1234 5678", by testing the total length after each
		// change: count 1 means one character was typed and count 0 means text was removed. Only
		// the length is tested, not start, so the grouping assumes edits at the end.
		mAddCardNumEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// setText calls this listener again with count equal to the whole new length (4,
				// 9, 12, 3, 8 or 10 here), which matches neither branch, so it does not loop.
				if (count == 1) {
					// Typing the third or eighth character appends a space and puts the cursor
					// after it, at position 4 or 9.
					if (s.length() == 3) {
						mAddCardNumEdt.setText(s + " ");
						mAddCardNumEdt.setSelection(4);
					}
					if (s.length() == 8) {
						mAddCardNumEdt.setText(s + " ");
						mAddCardNumEdt.setSelection(9);
					}
					// At 11 characters a space is also appended, but the cursor is set to 11,
					// which is before that space.
					if (s.length() == 11) {
						mAddCardNumEdt.setText(s + " ");
						mAddCardNumEdt.setSelection(11);
					}
				} else if (count == 0) {
					// When a deletion leaves 4 or 9 characters, the last one is dropped as well;
					// with edits at the end that is the group space, so one backspace removes the
					// digit and its separator.
					if (s.length() == 4) {
						mAddCardNumEdt.setText(s.subSequence(0, s.length() - 1));
						mAddCardNumEdt.setSelection(3);
					}
					if (s.length() == 9) {
						mAddCardNumEdt.setText(s.subSequence(0, s.length() - 1));
						mAddCardNumEdt.setSelection(8);
					}
					// When a deletion leaves 11 characters, the last one is also removed, leaving
					// 10 characters with the cursor at the end.
					if (s.length() == 11) {
						mAddCardNumEdt.setText(s.subSequence(0, s.length() - 1));
						mAddCardNumEdt.setSelection(10);
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
		});
	}

	// 根据商品id前缀拼接淘宝/天猫商品详情地址
	public static String getDetailUrl(String itemId) {
		// The prefix picks one of two mobile detail-page bases and is then stripped, e.g.
		// "999_123" gives the second base with id=123. Any other prefix gives "", and a null
		// itemId throws.
		if (itemId.startsWith("0_")) {
			return "http://hws.m.taobao.com/cache/wdetail/5.0/?id=" + itemId.substring(2);
		}
		if (itemId.startsWith("999_")) {
			return "http://detail.m.tmall.com/item.htm?id=" + itemId.substring(4);
		}
		return "";
	}

	/**
	 * 返回：一段话中删除空格、"\t"、"\n"、"\r"后的一段话
	 *
	 * @param sentence
	 * @return
	 */
	public static String replaceBlank(String sentence) {
		String dest = "";
		if (sentence != null) {
			// \\s* matches every run of space, tab, newline, carriage return, form feed or
			// vertical tab, so all of them are removed; the other alternatives and the empty
			// matches replace nothing.
			Pattern p = Pattern.compile("\\s*|\t|\r|");
			Matcher m = p.matcher(sentence);
			dest = m.replaceAll("");
		}
		return dest;
	}

	/**
	 * 将参数拼接到url后面
	 *
	 * @param url
	 * @param params
	 * @return
	 */
	public String getUrlParam(String url, Map<String, String> params) {
		// This is the only non-static method, so calling it needs a StringUtil instance.
		String returnUrl = url;
		// With no parameters the url comes back unchanged. Otherwise "?" is appended and each
		// entry adds key=value&, where a null or empty value gives "key=". The last "&" is then
		// removed, so {a=1, b=null} gives url?a=1&b= in the map's iteration order, with keys and
		// values added as they are.
		if (params != null && params.size() != 0) {
			StringBuilder builder = new StringBuilder(url);
			builder.append("?");
			for (Map.Entry<String, String> entry : params.entrySet()) {
				builder.append(entry.getKey());
				builder.append("=");
				if (entry.getValue() != null && !entry.getValue().equals("")) {
					builder.append(entry.getValue());
				} else {
					builder.append("");
				}
				builder.append("&");
			}
			builder.deleteCharAt(builder.length() - 1);
			returnUrl = builder.toString();
		}
		return returnUrl;
	}

	/**
	 * 获取META_DATA
	 *
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getMetaValue(Context context, String key) {

		if (context != null && key != null) {
			try {
				// GET_META_DATA is needed for metaData to be filled in. Bundle.getString returns
				// null when the key is missing or holds a non-String value, such as a number
				// declared in the manifest.
				ApplicationInfo appInfo = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				Bundle bundle = appInfo != null ? appInfo.metaData : null;
				return bundle != null ? bundle.getString(key) : null;
			} catch (PackageManager.NameNotFoundException e) {
				return null;
			}
		} else {
			return null;
		}
	}

	/***
	 * 名称：生成yyyy-MM-dd类型的时间内容
	 */
	public static String MillToTime(String time){
		// time is epoch milliseconds as text: "0" gives "1970-01-01" in UTC and the previous day
		// in zones west of UTC. Non-numeric text throws NumberFormatException.
		if(time!=null && !"".equals(time)){
			Date date = new Date(Long.parseLong(time));
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			return format.format(date);
		}else{
			return "";
		}
	}

	/***
	 * 名称：按指定格式生成时间内容
	 */
	public static String MillToTime(String time,String pattern){
		// Works like the one-argument form with a pattern from the caller; an invalid pattern
		// throws IllegalArgumentException.
		if(time!=null && !"".equals(time)){
			Date date = new Date(Long.parseLong(time));
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			return format.format(date);
		}else{
			return "";
		}
	}


	/***
	 *
	 *@method 距离的大小
	 */
	public static CharSequence getDistance(String s2pDistance){
		// Long division truncates, so 999 gives "999m" while 1000 and 1999 both give "1km". Unlike
		// getDistance(double), -1 has no special meaning here, and non-numeric input throws
		// NumberFormatException.
		Long longDistance = Long.parseLong(s2pDistance);
		String strDistance;
		if(longDistance<1000){
			strDistance = longDistance+"m";
		}else{
			strDistance = (longDistance/1000)+"km";
		}
		return strDistance;
	}

	/**
	 * 判断是否有字符。
	 *
	 * @param str
	 *            字符串
	 * @return boolean
	 */
	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}

	/**
	 * 判断是否有字符。
	 *
	 * @param str
	 *            字符串
	 * @return boolean
	 */
	public static boolean isNotBlank(CharSequence str) {
		if (str != null) {
			return !isBlank(str.toString());
		}
		return false;
	}

	/**
	 * 判断是否无字符。
	 *
	 * @param str
	 *            字符串
	 * @return boolean
	 */
	public static boolean isBlank(String str) {
		// null, "", "null" in any casing such as "NULL", and whitespace-only text all count as
		// blank, so "  " is blank but " a " is not.
		if (str != null) {
			int strLen = str.length();
			if (strLen == 0) {
				return true;
			}
			if ("null".equalsIgnoreCase(str)) {
				return true;
			}
			for (int i = 0; i < strLen; i++) {
				if (Character.isWhitespace(str.charAt(i)) == false) {
					return false;
				}
			}
		}
		return true;
	}

	public static boolean isEmpty(String str) {
		// Stricter than isBlank: whitespace-only text is not empty, and only the lowercase "null"
		// matches.
		return str == null || str.length() < 1 || "null".equals(str);
	}

	/**
	 * 判断是否有数字。
	 *
	 * @param integer
	 *            数字
	 * @return boolean
	 */
	public static boolean isNotBlank(Integer integer) {
		return !isBlank(integer);
	}

	/**
	 * 判断是否有数字。
	 *
	 * @param num
	 *            数字
	 * @return boolean
	 */
	public static boolean isNotBlank(Long num) {
		return !isBlank(num);
	}

	/**
	 * 判断是否无数字。
	 *
	 * @param integer
	 *            数字
	 * @return boolean
	 */
	public static boolean isBlank(Integer integer) {
		return integer == null;
	}

	/**
	 * 判断是否无数字。
	 *
	 * @param num
	 *            数字
	 * @return boolean
	 */
	public static boolean isBlank(Long num) {
		return num == null;
	}

	/**
	 * 截取手机号第7位之后的数字（即11位手机号的后四位）
	 *
	 * @param mobile
	 * @return 后四位
	 */
	public static String mobileTo4(String mobile) {
		if (TextUtils.isEmpty(mobile)) {
			return "";
		}
		// Returns everything after the seventh character, so "13812345678" gives "5678"; a length
		// of exactly 7 gives "", and longer input keeps more digits.
		if (mobile.length() < 7) {
			return "";
		}
		String s = mobile.substring(7);
		return s;
	}

	/**
	 * 将手机号第4到第7位数字用*号替换
	 *
	 * @param mobile
	 * @return 前三位 + **** + 后四位
	 */
	public static String mobile(String mobile) {
		if (TextUtils.isEmpty(mobile)) {
			return "";
		}
		if (mobile.length() < 7) {
			return "";
		}
		// Keeps the first three characters and everything from index 7 on, e.g. "13812345678"
		// gives "138****5678" and "1381234" gives "138****".
		String s = mobile.substring(0, 3) + "****" + mobile.substring(7);
		return s;
	}

	//String->List
	public static List<String> toList(String str){
		List<String> data = new ArrayList<>();
		String[] array = new String[]{};

		//判断是否为空
		if(!TextUtils.isEmpty(str) ){
			//以逗号进行分割
			array = str.split(",");
		}

		//循环遍历
		for (int i = 0; i < array.length; i++) {
			String sRef = array[i];
			// split drops trailing empty strings and this check skips inner ones, so "a,,b," gives
			// [a, b]; null or "" gives an empty list.
			if(!TextUtils.isEmpty(sRef)){
				data.add(sRef);
			}
		}
		return data;
	}

	public static String toString(List<String> laneS){
		// Undoes toList(String) only for lists with no empty or comma-containing elements; a null
		// list throws.
		StringBuilder builder = new StringBuilder();
		if (laneS.isEmpty()) {
			return builder.toString();
		}
		for (int i = 0; i < laneS.size(); i++) {
			String fanLis = laneS.get(i);
			// A comma is added only once the builder has text, so leading empty strings vanish:
			// ["", "a"] gives "a" but ["a", ""] gives "a,". A null element is written as "null".
			if (builder.length() > 0) {
				builder.append(",");
			}
			builder.append(fanLis);
		}
		return builder.toString();
	}

	/**
	 * 将两个逗号分隔的字符串合并为一个列表
	 *
	 */
	public static List<String> toList(String laneD, String laneS) {
		List<String> dLane = new ArrayList<>();
		List<String> sLane = new ArrayList<>();
		List<String> saveLaneList = new ArrayList<>();
		String[] dLaneA = new String[]{};
		String[] sLaneA = new String[]{};
		//判断是否为空
		if(!TextUtils.isEmpty(laneD)){
			//以逗号进行分割
			dLaneA = laneD.split(",");
		}
		if(!TextUtils.isEmpty(laneS)){
			//以逗号进行分割
			sLaneA = laneS.split(",");
		}
		//循环遍历
		for (int i = 0; i < dLaneA.length; i++) {
			String sRef = dLaneA[i];
			if(!TextUtils.isEmpty(sRef)){
				dLane.add(sRef);
			}
		}
		for (int i = 0; i < sLaneA.length; i++) {
			String sRef = sLaneA[i];
			if(!TextUtils.isEmpty(sRef)){
				sLane.add(sRef);
			}
		}
		// Entries from laneD come first, then those from laneS, with duplicates kept, e.g. ("a,b",
		// "b,c") gives [a, b, b, c].
		if (!dLane.isEmpty()) {
			saveLaneList.addAll(dLane);
		}
		if (!sLane.isEmpty()) {
			saveLaneList.addAll(sLane);
		}

		return saveLaneList;
	}

}
