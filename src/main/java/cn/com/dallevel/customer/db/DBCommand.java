package cn.com.dallevel.customer.db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class DBCommand {

	private static DbUtils db = null;
	private static DBCommand dbCommand = null;

	public DBCommand() {
	}

	/**
	 * 创建DB初始化
	 * */
	public static DBCommand GetInstance(Context context) {
		// The command object is created once, but the DbUtils handle is replaced on every call, so
		// all callers share whichever context came last.
		if (dbCommand == null) {
			dbCommand = new DBCommand();
		}
		db = DbUtils.create(context);
		return dbCommand;
	}

	/**
	 * 添加自定义类
	 * 
	 * @param obj
	 *            插入对象
	 * @return boolean
	 * */
	public boolean Insert(Object obj) throws DbException {
		// Saves the object and binds the generated id back onto it.
		return db.saveBindingId(obj);
	}

	/**
	 * 添加自定义类
	 * 
	 * @param list
	 *            插入对象列表
	 * */
	public void Insert(List<?> list) throws DbException {
		db.saveBindingIdAll(list);
	}

	/**
	 * 读取全部数据
	 * 
	 * @param obj
	 *            实体类
	 * @return List<T>
	 * @throws DbException
	 */
	public List<?> GetAll(Class<?> obj) throws DbException {
		return db.findAll(obj);
	}

	/**
	 * 条件读取部分数据
	 * 
	 * @param fvalue
	 *            条件值
	 * @return List<T>
	 * @throws DbException
	 */
	public List<?> GetAll(Class<?> obj, String feild, String fvalue, String op)
			throws DbException {
		return db.findAll(Selector.from(obj).where(feild, op,
				fvalue));
	}
	
	/**
	 * 自定义SQL读取部分数据
	 * 
	 * @param sqlstr
	 *            sql
	 * @return List<DbModel>
	 * @throws DbException
	 */
	public List<DbModel> GetAllBySql(String sqlstr) throws DbException {
		// The SQL text is passed through unchanged; callers must build it.
		return db.findDbModelAll(new SqlInfo(sqlstr));
	}
}
