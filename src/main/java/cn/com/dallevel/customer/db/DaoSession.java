/*
 * Builds one DAO per entity from cloned configurations, each with an identity scope of the
 * requested type, and registers them with the base session. Registration lets the base session
 * route generic calls for an entity class to the matching DAO. clear empties the three identity
 * scopes, dropping cached entity objects without changing the database.
 */
package cn.com.dallevel.customer.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of the DAOs: holds one instance of each DAO.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userBehaviorDaoConfig;
    private final DaoConfig mobileInfoDaoConfig;
    private final DaoConfig msgInfoDaoConfig;

    private final UserBehaviorDao userBehaviorDao;
    private final MobileInfoDao mobileInfoDao;
    private final MsgInfoDao msgInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so the identity scope set up here belongs to this session and not to the shared
        // map entry; the map must hold a config for each DAO class, or get returns null and
        // construction fails.
        userBehaviorDaoConfig = daoConfigMap.get(UserBehaviorDao.class).clone();
        userBehaviorDaoConfig.initIdentityScope(type);

        mobileInfoDaoConfig = daoConfigMap.get(MobileInfoDao.class).clone();
        mobileInfoDaoConfig.initIdentityScope(type);

        msgInfoDaoConfig = daoConfigMap.get(MsgInfoDao.class).clone();
        msgInfoDaoConfig.initIdentityScope(type);

        // DAOs are built only after their configs have identity scopes, since each DAO takes its
        // config.
        userBehaviorDao = new UserBehaviorDao(userBehaviorDaoConfig, this);
        mobileInfoDao = new MobileInfoDao(mobileInfoDaoConfig, this);
        msgInfoDao = new MsgInfoDao(msgInfoDaoConfig, this);

        registerDao(UserBehavior.class, userBehaviorDao);
        registerDao(MobileInfo.class, mobileInfoDao);
        registerDao(MsgInfo.class, msgInfoDao);
    }
    
    /**
     * Affects only in-memory caches, so later queries reload entities from the database.
     */
    public void clear() {
        userBehaviorDaoConfig.getIdentityScope().clear();
        mobileInfoDaoConfig.getIdentityScope().clear();
        msgInfoDaoConfig.getIdentityScope().clear();
    }

    public UserBehaviorDao getUserBehaviorDao() {
        return userBehaviorDao;
    }

    public MobileInfoDao getMobileInfoDao() {
        return mobileInfoDao;
    }

    public MsgInfoDao getMsgInfoDao() {
        return msgInfoDao;
    }

}
