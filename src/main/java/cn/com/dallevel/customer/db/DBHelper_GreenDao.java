/*
 * Singleton facade over the app's greenDAO session for the UserBehavior, MobileInfo and MsgInfo
 * tables. The first getInstance call fetches the session from UIApplication and caches one DAO per
 * table; every later call returns that instance and ignores its context. The other methods save by
 * insert-or-replace, load copies of all rows, count unread messages, delete, update or drop whole
 * tables through those cached DAOs.
 */
package cn.com.dallevel.customer.db;

import android.content.Context;

import cn.com.dallevel.customer.utils.UIApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作封装
 */

public class DBHelper_GreenDao {

	private static final String TAG = DBHelper_GreenDao.class
			.getSimpleName();

	private static DBHelper_GreenDao instance;

	/**
	 * Set once from the first context and only stored here.
	 */
	private static Context appContext;
	private DaoSession mDaoSession;
	private UserBehaviorDao userbehaviorDao;
	private MobileInfoDao mobileDao;
	private MsgInfoDao msgInfoDao;

	private DBHelper_GreenDao() {
	}

	/**
	 * The context is used only on the first call; later calls return the existing instance
	 * unchanged.
	 */
	public static DBHelper_GreenDao getInstance(Context context) {
		if (instance == null) {
			instance = new DBHelper_GreenDao();
			if (appContext == null) {
				appContext = context.getApplicationContext();
			}
			instance.mDaoSession = UIApplication
					.getDaoSession(context);
			instance.mobileDao = instance.mDaoSession
					.getMobileInfoDao();
			instance.userbehaviorDao = instance.mDaoSession
					.getUserBehaviorDao();
			instance.msgInfoDao=instance.mDaoSession.getMsgInfoDao();
		}
		return instance;
	}
	// 删除MobileInfo整张表
		public void dropSessionTable(MobileInfoDao mobileInfoDao) {
			// 删除
			MobileInfoDao.dropTable(mDaoSession.getDatabase(), true);
		}

	// 删除UserBehavior整张表
	public void dropSessionTable(UserBehaviorDao userBehaviorDao) {
		// 删除
		UserBehaviorDao.dropTable(mDaoSession.getDatabase(), true);
	}

	// 删除MsgInfo整张表
	public void dropSessionTable(MsgInfoDao msgInfoDao) {
		// 删除
		MsgInfoDao.dropTable(mDaoSession.getDatabase(), true);
	}

	/**
	 * 保存UserBehavior数据
	 * 
	 * @param session
	 */
	public long saveSession(UserBehavior session) {
		// An entity whose key already exists replaces that row; the returned value is the row ID.
		return userbehaviorDao.insertOrReplace(session);
	}

	/**
	 * 保存MobileInfo数据，失败返回-1
	 * 
	 * @param session
	 */
	public long saveSession(MobileInfo session) {
		// Only MobileInfo saves turn a failure into -1; the UserBehavior and MsgInfo saves let
		// exceptions reach the caller.
		long resule=-1;
		try {
			 resule=mobileDao.insertOrReplace(session);
			} catch (Exception e) {
			e.getMessage();
			}
		return resule;
	}
	/**
	 * 保存消息信息表
	 * 
	 * @param session
	 */
	public long saveSession(MsgInfo session) {
		return msgInfoDao.insertOrReplace(session);
	}

	public List<UserBehavior> loadAllUserBehavior() {
		List<UserBehavior> sessions = new ArrayList<UserBehavior>();
		// Rows are copied into a new list so callers can change it without touching the list
		// returned by the DAO.
		List<UserBehavior> tmpSessions = userbehaviorDao.loadAll();
		int len = tmpSessions.size();
		for (int i = 0; i < len; i++) {
			sessions.add(tmpSessions.get(i));
		}
		return sessions;
	}

	public List<MobileInfo> loadAllMobileInfo() {
		List<MobileInfo> sessions = new ArrayList<MobileInfo>();
		List<MobileInfo> tmpSessions = mobileDao.loadAll();
		int len = tmpSessions.size();
		for (int i = 0; i < len; i++) {
			sessions.add(tmpSessions.get(i));
		}
		return sessions;
	}

	
	/**
	 * 获取消息记录并倒序排列
	 * @return
	 */
	public List<MsgInfo> loadMsgInfo() {
		List<MsgInfo> sessions = new ArrayList<MsgInfo>();
		List<MsgInfo> tmpSessions = msgInfoDao.loadAll();
		int len = tmpSessions.size();
		// Walks from the last loaded row to the first, e.g. loaded [a, b, c] becomes [c, b, a]; an
		// empty table gives an empty list.
		for (int i = len-1; i >-1; i--) {
			sessions.add(tmpSessions.get(i));
		}
		return sessions;
	}
	
	
	/**
	 * 获取未读消息数量
	 * 
	 * @return
	 */
	public int getNoReadMsg() {
		// Loads every unread row just to count them; a null result counts as 0.
		List<MsgInfo> tmpSessions = msgInfoDao.queryBuilder().where(MsgInfoDao.Properties.IsRead.eq(false)).list();
		return tmpSessions!=null?tmpSessions.size():0;
	}

	public void DeleteUserBehavior(UserBehavior entity) {
		userbehaviorDao.delete(entity);
	}

	public void DeleteMobileInfo(MobileInfo entity) {
		mobileDao.delete(entity);
	}
	public void updMsgInfo(MsgInfo entity) {
		// Updates the stored row matching the entity's key.
		msgInfoDao.update(entity);
	}
}
