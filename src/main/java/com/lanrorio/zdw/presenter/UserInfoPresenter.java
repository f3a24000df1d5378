/*
 * Process-wide broadcaster of updated user profiles. Screens register a UserInfoListener, and each
 * update call hands the same UserVO to every registered listener in registration order.
 */
package com.lanrorio.zdw.presenter;

import com.lanrorio.vo.UserVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <pre>
 *     desc   : 用户信息的更新
 * </pre>
 */
public class UserInfoPresenter {

    private static UserInfoPresenter mInstance;

    private List<UserInfoListener> mUserInfoListeners = new ArrayList<>();


    private UserInfoPresenter() {

    }

    public static UserInfoPresenter getInstance() {
        if (mInstance == null) {
            mInstance = new UserInfoPresenter();
        }
        return mInstance;
    }

    public void update(UserVO userVO) {
        // A listener must not add or remove listeners inside refresh, because the ArrayList
        // iterator would then throw ConcurrentModificationException.
        Iterator<UserInfoListener> iterator = mUserInfoListeners.iterator();
        while (iterator.hasNext()) {
            UserInfoListener next = iterator.next();
            next.refresh(userVO);
        }
    }

    /**
     * Duplicates are allowed, and a duplicated listener is refreshed once per registration.
     * removeListener removes only one occurrence.
     */
    public void addListener(UserInfoListener userInfoListener) {
        mUserInfoListeners.add(userInfoListener);
    }

    public void removeListener(UserInfoListener userInfoListener) {
        mUserInfoListeners.remove(userInfoListener);
    }

    public interface UserInfoListener {
        void refresh(UserVO userVO);
    }

}
