/*
 * Gives each session its own copy of the two DAO configs and sets their identity scope. It then
 * builds one DAO over each config and registers it by entity class, so one session serves both
 * tables and shares their cached objects until clear is called.
 */
package com.cyvimex.xianyubbs.greendao.gen;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.cyvimex.xianyubbs.greendao.Entity.SystemMsgBean;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;

import java.util.Map;

/**
 * The DAOs of one session.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userItemDaoConfig;
    private final DaoConfig systemMsgBeanDaoConfig;

    private final UserItemDao userItemDao;
    private final SystemMsgBeanDao systemMsgBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone keeps this session's identity scope apart from other sessions made from the same
        // map; get returns null and this line throws if the DAO class was never registered with
        // DaoMaster.
        userItemDaoConfig = daoConfigMap.get(UserItemDao.class).clone();
        // The scope is set before the DAO is built, because the DAO takes this config and reads
        // the scope from it.
        userItemDaoConfig.initIdentityScope(type);

        systemMsgBeanDaoConfig = daoConfigMap.get(SystemMsgBeanDao.class).clone();
        systemMsgBeanDaoConfig.initIdentityScope(type);

        userItemDao = new UserItemDao(userItemDaoConfig, this);
        systemMsgBeanDao = new SystemMsgBeanDao(systemMsgBeanDaoConfig, this);

        registerDao(UserItem.class, userItemDao);
        registerDao(SystemMsgBean.class, systemMsgBeanDao);
    }

    /**
     * Empties both identity scopes, so the next load reads fresh rows from the database instead of
     * returning objects cached earlier.
     */
    public void clear() {
        userItemDaoConfig.clearIdentityScope();
        systemMsgBeanDaoConfig.clearIdentityScope();
    }

    public UserItemDao getUserItemDao() {
        return userItemDao;
    }

    public SystemMsgBeanDao getSystemMsgBeanDao() {
        return systemMsgBeanDao;
    }
}
