/*
 * Stores per-thread download progress as User rows through the DAO held in MyApplication.userDao,
 * keyed by url and thread id. getInfos turns a url's rows back into DownLoadInfo objects.
 * updataInfos rewrites one row's completed size, and delete drops every row for a url.
 */
package com.lanrorio.utils;

import android.util.Log;

import com.lanrorio.base.MyApplication;
import com.lanrorio.utils.database.UserDao;
import com.lanrorio.vo.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownLoadSqlTool {
	//插入的方法
	public void insertInfos(List<DownLoadInfo> infos) {
		DownLoadInfo downLoadInfo=null;
		for (Iterator iterator = infos.iterator(); iterator.hasNext();) {
			downLoadInfo=(DownLoadInfo)iterator.next();
			// Each info becomes its own row, so inserting the same list twice leaves duplicate
			// rows for one url and thread.
			User user=new User(null,downLoadInfo.getThreadId(),downLoadInfo.getStartPos(),downLoadInfo.getEndPos(),downLoadInfo.getCompeleteSize(),downLoadInfo.getUrl());
			MyApplication.userDao.insert(user);
		}
	}
	//查询的方法
	public List<DownLoadInfo> getInfos(String url){
		List<DownLoadInfo> list=new ArrayList<DownLoadInfo>();
		List<User> userList=MyApplication.userDao.queryBuilder().where(UserDao.Properties.Url.eq(url)).build().list();
		for (Iterator iterator = userList.iterator(); iterator.hasNext();) {
			User user = (User) iterator.next();
            DownLoadInfo downLoadInfo=new DownLoadInfo(user.getThread_id(), user.getStart_pos(), user.getEnd_pos(), user.getCompelete_size(), user.getUrl());
            Log.d("main-----", downLoadInfo.toString());
            list.add(downLoadInfo);
		}
		return list;
	}
	//更新数据的操作
	public void updataInfos(int threadId, int compeleteSize, String url) {
		 // Expects exactly one row for this thread and url. unique() returns null when none match,
		 // so the next line would throw, and greenDAO throws when more than one row matches.
		 User user=MyApplication.userDao.queryBuilder().where(UserDao.Properties.Thread_id.eq(threadId),UserDao.Properties.Url.eq(url)).build().unique();
		 user.setCompelete_size(compeleteSize);
		 MyApplication.userDao.update(user);
	}
	//删除数据库中的方法
	public void delete(String url) {
		// All rows for the url are deleted in one transaction. An unknown url yields an empty list
		// and deletes nothing.
		MyApplication.userDao.deleteInTx(MyApplication.userDao.queryBuilder().where(UserDao.Properties.Url.eq(url)).build().list());
	}
}
