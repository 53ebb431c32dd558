package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/**
 * Stand-in for the Bmob SDK's single-object callback. BmobQuery reads the table from the type
 * argument of the subclass.
 */
public abstract class QueryListener<T> {
    public abstract void done(T object, BmobException e);
}
